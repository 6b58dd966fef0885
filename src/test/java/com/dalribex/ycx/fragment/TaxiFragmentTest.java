package com.dalribex.ycx.fragment;

import static com.dalribex.ycx.BackEnd.step;
import static com.dalribex.ycx.BackEnd.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dalribex.ycx.BackEnd;
import com.dalribex.ycx.R;
import com.dalribex.ycx.activity.LoginActivity;
import com.dalribex.ycx.activity.MainActivity;
import com.dalribex.ycx.activity.OrderDetailActivity;
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.netty.SocketService;
import com.dalribex.ycx.netty.nettybean.MessageEvent;
import com.dalribex.ycx.netty.nettybean.NoticeUserToPay;
import com.dalribex.ycx.netty.nettybean.StartBillingRsp;
import com.dalribex.ycx.stubs.socket.DispatchServer;
import com.dalribex.ycx.utils.SharedPreferencesUtils;

import java.net.InetSocketAddress;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A taxi called from MainActivity's taxi tab goes to the back end and dispatch stand-ins, whose
 * answers bring the driver, the billing and the bill to the order detail screen; a driver cancel
 * is shown. The waiting time stops counting once the screen is left.
 */
@RunWith(RobolectricTestRunner.class)
public class TaxiFragmentTest {

    @Rule
    public final BackEnd backEnd = new BackEnd();

    public static class Registered {
        volatile boolean ok;

        @Subscribe
        public void on(MessageEvent reply) {
            ok |= reply.getMsg().contains("\"OK\"");
        }
    }

    @Test
    public void callRunsToTheOrderDetailAndADriverCancels() throws Exception {
        int port = ((InetSocketAddress) DispatchServer.start(0).localAddress()).getPort();
        System.setProperty("ycx.socket.host", "127.0.0.1");
        System.setProperty("ycx.socket.port", String.valueOf(port));
        backEnd.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13900000008");
        int user = Integer.parseInt(ServerApi.USER_ID);
        Registered registered = new Registered();
        EventBus.getDefault().register(registered);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(SocketService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(SocketService.class, service).create().startCommand(0, 1);
        ((ViewPager) activity.findViewById(R.id.main_viewpager)).setCurrentItem(6);
        for (int i = 0; i < 1000 && !registered.ok; i++) {
            step();
        }
        TaxiFragment taxi = taxiTab(activity);

        call(taxi);
        Intent detail = null;
        for (int i = 0; i < 1500 && detail == null; i++) {
            step();
            Intent started = shadowOf(activity).getNextStartedActivity();
            detail = started != null && started.getComponent().getClassName().equals(OrderDetailActivity.class.getName()) ? started : null;
        }
        assertEquals("R1001", ((StartBillingRsp) detail.getSerializableExtra("startBillingRsp")).getCon().getOrdernum());
        assertEquals("R1001", ((NoticeUserToPay) detail.getSerializableExtra("noticeUserToPay")).getCon().getOrdernum());
        assertEquals(View.VISIBLE, taxi.getView().findViewById(R.id.tv_msg_2).getVisibility());

        taxi.onActivityResult(999, 0, null);
        call(taxi);
        View head = taxi.getView().findViewById(R.id.driverHeadInfo);
        for (int i = 0; i < 1000 && head.getVisibility() != View.VISIBLE; i++) {
            step();
        }
        assertEquals(View.VISIBLE, head.getVisibility());
        DispatchServer.cancel(user);
        for (int i = 0; i < 1000 && taxi.getChildFragmentManager().findFragmentByTag("MessageDialog") == null; i++) {
            step();
        }
        assertNotNull(taxi.getChildFragmentManager().findFragmentByTag("MessageDialog"));
        EventBus.getDefault().unregister(registered);
        SharedPreferencesUtils.put(activity, AppConstants.USER_ID, "");
    }

    @Test
    public void theWaitingTimeStopsCountingOnceTheScreenIsLeft() throws Exception {
        backEnd.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13900000009");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager) home.get().findViewById(R.id.main_viewpager)).setCurrentItem(6);
        step();
        TaxiFragment taxi = taxiTab(home.get());
        call(taxi);
        until(() -> !backEnd.server.store.list("rides").isEmpty());
        DispatchServer.withdraw(Integer.parseInt(ServerApi.USER_ID)); // no driver takes it: the ride waits
        TextView waited = (TextView) taxi.getView().findViewById(R.id.tv_msg_1);
        until(() -> waited.getText().length() > 0);

        home.pause().stop().destroy();
        step();
        String left = waited.getText().toString();
        Thread.sleep(1500);
        step();
        assertEquals(left, waited.getText().toString());
        SharedPreferencesUtils.put(home.get(), AppConstants.USER_ID, "");
    }

    /** The launcher's taxi tab. */
    private static TaxiFragment taxiTab(MainActivity activity) {
        TaxiFragment taxi = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            taxi = f instanceof TaxiFragment ? (TaxiFragment) f : taxi;
        }
        return taxi;
    }

    private static void call(TaxiFragment taxi) {
        taxi.onActivityResult(100, 102, new Intent().putExtra("latitude", 39.90).putExtra("longitude", 116.42).putExtra("location", "北京站"));
        taxi.onActivityResult(101, 102, new Intent().putExtra("latitude", 39.95).putExtra("longitude", 116.46).putExtra("location", "雍和宫"));
        taxi.getView().findViewById(R.id.btn_call).performClick();
    }
}
