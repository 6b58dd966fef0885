package com.dalribex.ycx.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.CitySearchAdapter;
import com.dalribex.ycx.fragment.CallCarFragment;
import com.dalribex.ycx.net.result.ResultCity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** From the launcher's call-car tab, the drop-off map's search finds a place by its name (AMap POI search). */
@RunWith(RobolectricTestRunner.class)
public class SelectLocationActivityTest {

    @Test
    public void placeNameFindsThePlace() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.main_tabs)).getTabAt(5).select();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CallCarFragment) {
                fragment.getView().findViewById(R.id.tv_end).performClick();
            }
        }
        CallCarMapActivity map = Robolectric.buildActivity(CallCarMapActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        map.findViewById(R.id.item_search).performClick();
        SelectLocationActivity search = Robolectric.buildActivity(SelectLocationActivity.class,
                shadowOf(map).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("东方明珠");
        shadowOf(Looper.getMainLooper()).idle();

        CitySearchAdapter results = (CitySearchAdapter) ((ListView) search.findViewById(R.id.lv_location)).getAdapter();
        assertEquals(1, results.getCount());
        ResultCity place = results.getCityAt(0);
        assertEquals("东方明珠", place.cityName);
        assertEquals("上海市浦东新区世纪大道1号", place.cityDetails);
    }
}
