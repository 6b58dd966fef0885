package com.dalribex.ycx.activity;

import static com.dalribex.ycx.BackEnd.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.TextView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.dalribex.ycx.BackEnd;
import com.dalribex.ycx.R;
import com.dalribex.ycx.fragment.MapHourFragment;
import com.dalribex.ycx.fragment.NewMenuFragment;
import com.dalribex.ycx.net.result.MessageEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.jpush.android.api.JPushInterface;

/**
 * The manifest's launcher is the home screen: its drawer holds NewMenuFragment and tells it "MENU"
 * when opened, and each tab change posts the tab's page index. The located city chooses the hourly
 * map's branches. A custom push message shows in a dialog while the home screen is in front.
 * Answers to the tabs' opening requests that come after the user left the home screen are dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final BackEnd backEnd = new BackEnd();

    public static class Events {
        final List<MessageEvent> events = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            events.add(event);
        }

        Object last(String tag) {
            Object t = null;
            for (MessageEvent event : events) {
                if (tag.equals(event.getTag())) {
                    t = event.getT();
                }
            }
            return t;
        }
    }

    @Test
    public void drawerOpensTheMenuAndATabChangePostsItsPageIndex() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.dalribex.ycx");
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals(MainActivity.class, activity.getClass());
        Events events = new Events();
        EventBus.getDefault().register(events);

        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        activity.findViewById(R.id.tv_menu).performClick();
        // Nothing is drawn here, so the drawer's slide is stepped as frames would step it.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        Fragment menu = ((MainActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fl_menu);
        assertTrue(menu instanceof NewMenuFragment && menu.isResumed());
        assertEquals("1", events.last("MENU"));

        ((TabLayout) activity.findViewById(R.id.main_tabs)).getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(4, events.last("page_index"));
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void openingAnswersThatComeAfterTheUserLeftAreDropped() throws Exception {
        backEnd.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13900000041");
        synchronized (backEnd.server.store) { // the stand-in answers nothing until the user has left
            ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
            launcher.pause().stop().destroy(); // the tabs' opening requests are still pending
        }
        for (int i = 0; i < 200; i++) {
            step(); // every answer came to a tab whose view had gone, and nothing was thrown
        }
    }

    @Test
    public void customPushMessageShowsInADialog() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, "您预约的车辆已到网点").putExtra(JPushInterface.EXTRA_EXTRA, "{\"msgId\":\"9\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您预约的车辆已到网点", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void locatedCityChoosesTheHourlyMapsBranches() throws Exception {
        System.setProperty("ycx.location", "31.2397,121.4997,上海市");
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            List<String> names = new ArrayList<>();
            for (int i = 0; i < 100 && !names.contains("东方明珠网点"); i++) {
                names.clear();
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof MapHourFragment) {
                        TextureMapView map = (TextureMapView) fragment.getView().findViewById(R.id.map);
                        for (Marker marker : map.getMap().getMapScreenMarkers()) {
                            if (marker.getObject() != null) {
                                names.add(String.valueOf(marker.getObject()).split(",")[0]);
                            }
                        }
                    }
                }
            }
            assertEquals("上海市", ((TextView) activity.findViewById(R.id.tv_city)).getText().toString());
            assertEquals("[东方明珠网点]", names.toString());
        } finally {
            System.clearProperty("ycx.location");
        }
    }
}
