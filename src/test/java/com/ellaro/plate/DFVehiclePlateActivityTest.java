package com.ellaro.plate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.EditText;

import com.dalribex.ycx.R;
import com.dalribex.ycx.activity.MalfunctionActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.stubs.server.RentalServer;
import com.ellaro.card.CardActivity;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * "Scan plate" on the fault report opens the plate scan screen; the native recognizer stand-in
 * refuses creation without a valid licence, so the screen closes with RESULT_RECOGNIZER_INIT_FAILED
 * and the fault report (its fault list from the back end stand-in) stays as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class DFVehiclePlateActivityTest {

    private RentalServer server;
    private String host;

    @Before
    public void startBackEnd() throws Exception {
        server = RentalServer.start(0);
        host = ServerApi.HOST;
        ServerApi.HOST = "http://127.0.0.1:" + server.port() + "/";
    }

    @After
    public void stopBackEnd() throws Exception {
        ServerApi.HOST = host;
        server.stop();
    }

    @Test
    public void refusedLicenceEndsTheScanBackOnTheFaultReport() throws Exception {
        Fresco.initialize(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MalfunctionActivity malfunction = Robolectric.buildActivity(MalfunctionActivity.class).setup().get();
        malfunction.findViewById(R.id.ll_scaning).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(malfunction).getNextStartedActivityForResult();
        assertEquals(DFVehiclePlateActivity.class.getName(), scan.intent.getComponent().getClassName());

        DFVehiclePlateActivity plate = Robolectric.buildActivity(DFVehiclePlateActivity.class, scan.intent).create().get();
        assertTrue(plate.isFinishing());
        assertEquals(CardActivity.RESULT_RECOGNIZER_INIT_FAILED, shadowOf(plate).getResultCode());

        shadowOf(malfunction).receiveResult(scan.intent, shadowOf(plate).getResultCode(), null);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(malfunction.isFinishing());
        assertEquals("", ((EditText) malfunction.findViewById(R.id.et_malfunction_carnum)).getText().toString());
    }
}
