package com.garsanex.dependencieslib.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Looper;

import com.garsanex.dependencieslib.callback.LocationCallback;
import com.garsanex.dependencieslib.entity.LocationResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The located place, or the failure, reaches the callback the screens give LocationClient, and the map's listener
 * after a stop; a client destroyed while locating locates again.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationClientTest {

    private final LocationResult[] received = new LocationResult[1];
    private final boolean[] failed = new boolean[1];

    @After
    public void clear() {
        System.clearProperty("ycx.location");
    }

    private final LocationCallback callback = new LocationCallback() {
        @Override
        public void onLocationReceived(LocationResult location) {
            received[0] = location;
        }

        @Override
        public void onAddressResolved(LocationResult location) {
        }

        @Override
        public void onLocationFailed() {
            failed[0] = true;
        }
    };

    private void locate() {
        LocationClient client = LocationClient.getInstance(RuntimeEnvironment.getApplication());
        client.setCallback(callback);
        client.stop();
        client.reactivate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void locatedCityReachesTheCallback() {
        System.setProperty("ycx.location", "30.2741,120.1551,杭州市");
        locate();
        assertEquals("杭州市", received[0].city);
        assertEquals(30.2741, received[0].latitude, 1e-6);
    }

    @Test
    public void aStoppedOrDestroyedClientLocatesAgainWhenReactivated() {
        System.setProperty("ycx.location", "30.2741,120.1551,杭州市");
        LocationClient client = LocationClient.getInstance(RuntimeEnvironment.getApplication());
        Location[] shown = new Location[1];
        client.activate(location -> shown[0] = location); // the map's location layer
        locate(); // stopped and reactivated
        assertNotNull(shown[0]);

        client.reactivate();
        client.destroy(); // before its fix
        received[0] = null;
        client.setCallback(callback);
        client.reactivate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("杭州市", received[0].city);
    }

    @Test
    public void noPositionEndsInFailure() {
        locate();
        assertTrue(failed[0]);
    }
}
