package com.dalribex.ycx.fragment;

import static com.dalribex.ycx.BackEnd.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.dalribex.ycx.BackEnd;
import com.dalribex.ycx.R;
import com.dalribex.ycx.activity.ChargeRuleActivity;
import com.dalribex.ycx.activity.ChargeStakeListActivity;
import com.dalribex.ycx.activity.ChargeStationDetailActivity;
import com.dalribex.ycx.activity.MainActivity;
import com.dalribex.ycx.activity.RoutePoiActivity;
import com.dalribex.ycx.net.result.ChargeStationBean;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The 充电站 tab shows the located city's stations nearest first, and keeps working when the user
 * switches tabs back and forth; tapping a station shows it, and its detail leads to its piles, its
 * fee rules and the route to it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeStationTest {

    @Rule
    public final BackEnd backEnd = new BackEnd(BackEnd.BEIJING);

    @Test
    public void tabShowsTheCitysStationsAndAStationsDetailPilesFeesAndRoute() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the place arrives after a second
        TabLayout tabs = (TabLayout) home.findViewById(R.id.main_tabs);
        for (int tab : new int[]{4, 1, 4, 8, 4}) { // 充电站, 时租, 充电站, 快车, 充电站
            tabs.getTabAt(tab).select();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        Fragment fragment = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            fragment = f instanceof NewChargeStationFragment ? f : fragment;
        }
        TextureMapView map = (TextureMapView) fragment.getView().findViewById(R.id.map);
        List<Marker> stations = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 500 && names.size() < 2; i++) {
            step();
            stations.clear();
            names.clear();
            for (Marker marker : map.getMap().getMapScreenMarkers()) {
                if (marker.getObject() instanceof ChargeStationBean) {
                    stations.add(marker);
                    names.add(((ChargeStationBean) marker.getObject()).getName());
                }
            }
        }
        assertEquals("[王府井充电站, 北京南站充电站]", names.toString());

        // the user moves the map onto the nearest station and taps it
        map.getMap().moveCamera(CameraUpdateFactory.changeLatLng(stations.get(0).getPosition()));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, map.getWidth() / 2f, map.getHeight() / 2f, 0));
        TextView location = (TextView) fragment.getView().findViewById(R.id.tv_location);
        for (int i = 0; i < 500 && location.getText().length() == 0; i++) {
            step();
        }
        assertEquals("北京市东城区王府井大街88号地下停车场", location.getText().toString());
        assertEquals("王府井充电站", ((TextView) fragment.getView().findViewById(R.id.tv_charge_station_name)).getText().toString());

        fragment.getView().findViewById(R.id.ll_charge_station_detail).performClick();
        ChargeStationDetailActivity detail = Robolectric.buildActivity(ChargeStationDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("共2个，空闲1个", ((TextView) detail.findViewById(R.id.tv_num_quick)).getText().toString());
        assertEquals("共1个，空闲1个", ((TextView) detail.findViewById(R.id.tv_num_slow)).getText().toString());
        assertEquals("010-65120001", ((TextView) detail.findViewById(R.id.tv_phone)).getText().toString());

        detail.findViewById(R.id.tv_stake_status).performClick();
        ChargeStakeListActivity piles = Robolectric.buildActivity(ChargeStakeListActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("[1号快充桩, 2号快充桩, 3号慢充桩]", rows(piles, R.id.tv_name).toString());
        assertEquals("[空闲, 充电中, 空闲]", rows(piles, R.id.tv_status).toString());

        detail.findViewById(R.id.tv_pay_info).performClick();
        ChargeRuleActivity rules = Robolectric.buildActivity(ChargeRuleActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("[00:00-08:00, 08:00-22:00, 22:00-24:00]", rows(rules, R.id.tv_time).toString());
        assertEquals("电费：1.10元/度", rows(rules, R.id.tv_price_electricity).get(1));

        detail.findViewById(R.id.tv_stake_location).performClick();
        Intent route = shadowOf(detail).getNextStartedActivity();
        assertEquals(RoutePoiActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("39.914300", route.getStringExtra("endLat"));
        assertEquals("116.410900", route.getStringExtra("endLng"));
    }

    /** The texts of this view in the rows the screen's list shows once the answer has come. */
    private static List<String> rows(android.app.Activity activity, int id) throws InterruptedException {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rvList);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 500 && texts.isEmpty(); i++) {
            step();
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 2000);
            for (int c = 0; c < list.getChildCount(); c++) {
                View text = list.getChildAt(c).findViewById(id);
                if (text != null) {
                    texts.add(((TextView) text).getText().toString());
                }
            }
        }
        assertTrue(texts.size() > 0);
        return texts;
    }
}
