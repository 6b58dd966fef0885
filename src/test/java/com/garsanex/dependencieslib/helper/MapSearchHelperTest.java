package com.garsanex.dependencieslib.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;
import com.garsanex.dependencieslib.callback.SearchResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapSearchHelperTest {

    @Test
    public void poiSearchForKnownPlaceReturnsIt() {
        final List<PoiItem> found = new ArrayList<>();
        MapSearchHelper.getInstance().searchPoi(RuntimeEnvironment.getApplication(), "西湖", "杭州", 1, new SearchResultCallback() {
            public void onTipsReceived(List<Tip> tips) {
            }

            public void onPoiItemsReceived(List<PoiItem> items) {
                found.addAll(items);
            }
        }, 30.27, 120.15);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, found.size());
        assertEquals("西湖", found.get(0).getTitle());
        assertEquals(30.243084, found.get(0).getLatLonPoint().getLatitude(), 1e-6);
    }
}
