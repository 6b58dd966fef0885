package com.dalribex.ycx.fragment;

import static com.dalribex.ycx.BackEnd.step;
import static com.dalribex.ycx.BackEnd.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;

import com.dalribex.ycx.BackEnd;
import com.dalribex.ycx.R;
import com.dalribex.ycx.activity.ComplaintsActivity;
import com.dalribex.ycx.activity.CostDetailActivity;
import com.dalribex.ycx.activity.DriverHomeActivity;
import com.dalribex.ycx.activity.LoginActivity;
import com.dalribex.ycx.activity.MainActivity;
import com.dalribex.ycx.activity.OrderDetailActivity;
import com.dalribex.ycx.activity.OrderDetailCustomActivity;
import com.dalribex.ycx.activity.PayActivity;
import com.dalribex.ycx.activity.WaitCarActivity;
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.netty.SocketService;
import com.dalribex.ycx.netty.SocketClient;
import com.dalribex.ycx.stubs.server.RentalStore;
import com.dalribex.ycx.stubs.socket.DispatchServer;
import com.dalribex.ycx.utils.SharedPreferencesUtils;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Ride hailing from the home screen's tabs against the back end and dispatch stand-ins: a call-car
 * order followed to its bill and a call cancelled; an express and a special car priced, called,
 * driven and billed to the order screen (its driver's page; a complaint from it, an empty one refused); a taxi called
 * by a guest right after logging in from the tab; a special car no driver takes asks again on the next call, also
 * after its prompt was closed with back; a special car called, and an express priced, after a restored booking was
 * cancelled is an instant one; a restored express booking cancelled from the title bar is cancelled as a booking.
 */
@RunWith(RobolectricTestRunner.class)
public class RideHailingTest {

    @Rule
    public final BackEnd backEnd = new BackEnd(BackEnd.BEIJING);
    private MainActivity main;
    private ServiceController<SocketService> socket;

    @After
    public void tearDown() {
        if (socket != null) {
            socket.destroy();
        }
        if (main != null) {
            String user = (String) SharedPreferencesUtils.get(main, AppConstants.USER_ID, "");
            if (!user.isEmpty()) {
                DispatchServer.withdraw(Integer.parseInt(user)); // the dispatch's messages still to come for this test's ride
            }
            SharedPreferencesUtils.put(main, AppConstants.USER_ID, "");
        }
    }

    @Test
    public void callCarIsFollowedToItsBillAndACallIsCancelled() throws Exception {
        backEnd.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13900000031");
        CallCarFragment tab = tab(5, CallCarFragment.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the tab shown has located the user
        pick(tab, R.id.tv_start, 114, new Intent().putExtra("select_location", "北京站").putExtra("lat", 39.90)
                .putExtra("lng", 116.42).putExtra("cityName", "北京市"));
        GridView types = (GridView) tab.getView().findViewById(R.id.gv_cartype);
        for (int i = 0; i < 500 && types.getAdapter() == null; i++) {
            step();
        }
        assertFalse(tab.getView().findViewById(R.id.ll_want_car).isClickable()); // no destination yet: no call
        pick(tab, R.id.tv_end, 115, new Intent().putExtra("select_location", "雍和宫").putExtra("lat", 39.95).putExtra("lng", 116.46));
        TextView price = (TextView) tab.getView().findViewById(R.id.tv_call_price);
        // the first type's estimate, and the answers still on their way, come before the choice
        for (int i = 0; i < 500 && (types.getAdapter() == null || price.getText().length() == 0 || i < 50); i++) {
            step();
        }
        price.setText("");
        types.getAdapter().getView(1, null, types).performClick();
        for (int i = 0; i < 500 && price.getText().length() == 0; i++) {
            step();
        }
        assertEquals("13900000031", ((EditText) tab.getView().findViewById(R.id.et_phone)).getText().toString());

        tab.getView().findViewById(R.id.ll_want_car).performClick();
        WaitCarActivity wait = build(next(main, WaitCarActivity.class));
        TextView state = (TextView) wait.findViewById(R.id.tv_status);
        poll(state, "司机正在赶来");
        wait.findViewById(R.id.sdv_waitcar_pay).performClick();
        poll(state, "等待支付");
        wait.findViewById(R.id.tv_wait_details).performClick();
        for (int i = 0; i < 500 && !"费用详情".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())); i++) {
            step();
        }
        String bill = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        wait.findViewById(R.id.sdv_waitcar_pay).performClick();
        PayActivity pay = build(next(wait, PayActivity.class));
        JsonObject order = rides().get(0);
        assertEquals(price.getText().toString(), order.get("price").getAsString());
        assertEquals(order.get("price").getAsString(), ((TextView) pay.findViewById(R.id.tv_pay_money)).getText().toString());
        assertTrue(bill, bill.endsWith("费用总计：" + String.format(Locale.US, "%.2f", order.get("price").getAsDouble()) + "元"));
        // the bill is the balance's to pay: refused while it holds too little
        pay.findViewById(R.id.rl_balance_pay).performClick();
        until(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, order.get("status").getAsInt());

        tab.getView().findViewById(R.id.ll_want_car).performClick();
        wait = build(next(main, WaitCarActivity.class));
        wait.findViewById(R.id.tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        poll((TextView) wait.findViewById(R.id.tv_status), "订单已取消");
        assertEquals(6, rides().get(1).get("status").getAsInt());
    }

    @Test
    public void expressIsPricedCalledAndBilledAndAComplaintIsStored() throws Exception {
        connect("13900000032");
        FastTrainFragment tab = tab(8, FastTrainFragment.class);
        place(tab);
        TextView price = (TextView) tab.getView().findViewById(R.id.tv_not_carpool_price);
        for (int i = 0; i < 500 && price.getText().length() == 0; i++) {
            step();
        }
        String carpool = ((TextView) tab.getView().findViewById(R.id.tv_carpooling_price)).getText().toString();
        assertTrue(carpool, Double.parseDouble(carpool) < Double.parseDouble(price.getText().toString().substring(1)));
        tab.getView().findViewById(R.id.btn_call).performClick();
        OrderDetailCustomActivity detail = build(next(main, OrderDetailCustomActivity.class));
        JsonObject ride = rides().get(0);
        assertEquals("约" + String.format(Locale.US, "%.2f", ride.get("orderMoney").getAsDouble()), price.getText().toString());
        assertEquals(String.format(Locale.CHINA, "%.2f", ride.get("orderMoney").getAsDouble()),
                ((TextView) detail.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals(5, ride.get("state").getAsInt());

        detail.findViewById(R.id.right_btn).performClick();
        ComplaintsActivity complaints = build(next(detail, ComplaintsActivity.class));
        complaints.findViewById(R.id.confirm_btn).performClick();
        assertEquals("请选择投诉原因", ShadowToast.getTextOfLatestToast());
        ListView reasons = (ListView) complaints.findViewById(R.id.listview);
        reasons.performItemClick(null, 6, 6);
        complaints.findViewById(R.id.confirm_btn).performClick();
        assertEquals("请填写具体的内容", ShadowToast.getTextOfLatestToast());
        ((EditText) complaints.findViewById(R.id.et_content)).setText("绕路");
        complaints.findViewById(R.id.confirm_btn).performClick();
        for (int i = 0; i < 500 && !complaints.isFinishing(); i++) {
            step();
        }
        JsonObject complaint = backEnd.server.store.list("complaints").get(0);
        assertEquals("其他 绕路 101 R1001", complaint.get("reason").getAsString() + " " + complaint.get("content").getAsString() + " "
                + complaint.get("coverId").getAsString() + " " + complaint.get("ordernum").getAsString());

        // 行程 lists the ride with its places and state
        ListView journeys = (ListView) HitchRideFragmentTest.journeys().findViewById(R.id.listview);
        until(() -> journeys.getAdapter().getCount() == 3);
        assertTrue(HitchRideFragmentTest.texts(journeys).contains("待支付|北京站|雍和宫|"));
    }

    @Test
    public void specialCarIsPricedCalledAndBilled() throws Exception {
        connect("13900000033");
        SpecialCarFragment tab = tab(7, SpecialCarFragment.class);
        // the tab shown locates the user, and the place found is the start: the destination is picked straight after
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        step();
        pick(tab, R.id.tv_end_location, 102, new Intent().putExtra("latitude", 39.95).putExtra("longitude", 116.46).putExtra("location", "雍和宫"));
        TextView price = (TextView) tab.getView().findViewById(R.id.tv_generation_cost);
        for (int i = 0; i < 500 && price.getText().length() == 0; i++) {
            step();
        }
        // dragging the map moves the start; 定位 moves it back to the place found, and the ride is priced once more
        String located = price.getText().toString();
        ((MapView) tab.getView().findViewById(R.id.map)).getMap().moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(39.93, 116.35)));
        until(() -> !price.getText().toString().equals(located) && price.getText().length() > 0);
        tab.getView().findViewById(R.id.ib_location).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        step();
        tab.getView().findViewById(R.id.btn_call).performClick();
        OrderDetailActivity notice = build(next(main, OrderDetailActivity.class));
        OrderDetailCustomActivity detail = build(next(notice, OrderDetailCustomActivity.class));
        String money = String.format(Locale.CHINA, "%.2f", rides().get(0).get("orderMoney").getAsDouble());
        assertEquals("39.9087,116.3975", rides().get(0).get("startlat").getAsString() + "," + rides().get(0).get("startlon").getAsString());
        assertEquals(money + "元", price.getText().toString());
        assertEquals(money, ((TextView) detail.findViewById(R.id.tv_amount)).getText().toString());
        detail.findViewById(R.id.ll_cost_detail).performClick();
        assertEquals("15.00", ((TextView) build(next(detail, CostDetailActivity.class)).findViewById(R.id.tv_starting_fare)).getText().toString());

        detail.findViewById(R.id.headportrait).performClick();
        TextView driver = (TextView) build(next(detail, DriverHomeActivity.class)).findViewById(R.id.tv_name);
        for (int i = 0; i < 500 && driver.getText().length() == 0; i++) {
            step();
        }
        assertEquals("王师傅", driver.getText().toString());
    }

    @Test
    public void aGuestCallsATaxiRightAfterLoggingInFromTheTab() throws Exception {
        // the store's first user (1001), whom a connection an earlier test left may still be taken for, is another
        backEnd.server.store.login("13900000030", "");
        connect(null);
        TaxiFragment tab = tab(6, TaxiFragment.class);
        place(tab);
        tab.getView().findViewById(R.id.btn_call).performClick();
        Intent toLogin = next(main, LoginActivity.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        backEnd.logIn(login, "13900000034");
        shadowOf(main).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        tab.getView().findViewById(R.id.btn_call).performClick();
        for (int i = 0; i < 500 && rides().isEmpty(); i++) {
            step();
        }
        assertEquals(backEnd.server.store.userByPhone("13900000034").get("user_id").getAsString(), rides().get(0).get("userId").getAsString());
        assertEquals(104, shadowOf(login).getResultCode());
        until(() -> BackEnd.shown(tab.getView(), "司机正在赶往预约地点") != null); // a driver took it
    }

    @Test
    public void aSpecialCarNoDriverTakesAsksAgainOnTheNextCall() throws Exception {
        connect("13900000035");
        backEnd.server.store.data.getAsJsonObject("rideService").addProperty("waitTime", 1000); // no driver within a second
        SpecialCarFragment tab = tab(7, SpecialCarFragment.class);
        Callable<DialogFragment> prompt = () -> (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("MessageDialog");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        step();
        for (int call = 1; call <= 2; call++) {
            pick(tab, R.id.tv_end_location, 102, new Intent().putExtra("latitude", 39.95).putExtra("longitude", 116.46).putExtra("location", "雍和宫"));
            TextView price = (TextView) tab.getView().findViewById(R.id.tv_generation_cost);
            until(() -> price.getText().length() > 0);
            tab.getView().findViewById(R.id.btn_call).performClick();
            int n = call;
            until(() -> rides().size() == n);
            DispatchServer.withdraw(rides().get(0).get("userId").getAsInt()); // the dispatch finds no driver for it
            for (int i = 0; i < 500 && prompt.call() == null; i++) {
                step();
            }
            assertNotNull("no-driver prompt on call " + call, prompt.call());
            assertEquals("当前无空闲司机，是否继续等待？", ((TextView) prompt.call().getDialog().findViewById(R.id.msg_content)).getText().toString());
            if (call == 1) { // the prompt is closed with back, and the call cancelled from the title bar
                prompt.call().getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                prompt.call().getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                main.findViewById(R.id.tv_cancel).performClick();
            } else {
                prompt.call().getDialog().findViewById(R.id.cancel_btn).performClick(); // the call is cancelled
            }
            until(() -> prompt.call() == null && rides().get(n - 1).get("state").getAsInt() == 7);
            price.setText("");
        }
    }

    @Test
    public void anExpressPricedAfterARestoredBookingIsCancelledIsInstant() throws Exception {
        FastTrainFragment tab = cancelledRestoredBooking("13900000037", "EXP_", 8, FastTrainFragment.class);
        // the tab row shows 即时 again: the price comes as an instant one's
        until(() -> tab.getView().findViewById(R.id.btn_call).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.ll_price).getVisibility());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.tv_appoint_price).getVisibility());
    }

    @Test
    public void aSpecialCarCalledAfterARestoredBookingIsCancelledIsInstant() throws Exception {
        SpecialCarFragment tab = cancelledRestoredBooking("13900000036", "SPE_", 7, SpecialCarFragment.class);
        // the tab row shows 即时 again, and the next call is one
        until(() -> ((TextView) tab.getView().findViewById(R.id.tv_generation_cost)).getText().length() > 0);
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer recorder = recordCalls(asked);
        tab.getView().findViewById(R.id.btn_call).performClick();
        until(() -> asked.stream().anyMatch(path -> path.startsWith("/submit")));
        recorder.stop(0);
        assertTrue(asked.toString(), asked.contains("/submitSpecialCarOrder"));
    }

    @Test
    public void aRestoredBookingCancelledFromTheTitleBarIsCancelledAsABooking() throws Exception {
        backEnd.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13900000038");
        long now = System.currentTimeMillis();
        rides().add(RentalStore.obj("ordernum", "R0902", "userId", backEnd.server.store.userByPhone("13900000038").get("user_id").getAsInt(),
                "service", "EXP_", "state", 0, "startlat", 39.90, "startlon", 116.42, "endlat", 39.95, "endlon", 116.46,
                "ordertime", now, "waitTime", 600000, "tralveTime", now + 3600000));
        tab(8, FastTrainFragment.class);
        until(() -> main.findViewById(R.id.tv_cancel).getVisibility() == View.VISIBLE); // the booking waits for a driver
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer recorder = recordCalls(asked);
        main.findViewById(R.id.tv_cancel).performClick();
        String booked = "/" + ServerApi.Api.CANL_MARK_ORDER, live = "/" + ServerApi.Api.CANCEL;
        until(() -> asked.contains(booked) || asked.contains(live));
        recorder.stop(0);
        assertTrue(asked.toString(), asked.contains(booked));
    }

    /** Points the app at a server that notes each call's path here and answers it with a failure. */
    private static HttpServer recordCalls(List<String> asked) throws Exception {
        HttpServer recorder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        recorder.createContext("/", e -> {
            asked.add(e.getRequestURI().getPath());
            e.sendResponseHeaders(500, -1);
            e.close();
        });
        recorder.start();
        ServerApi.HOST = "http://127.0.0.1:" + recorder.getAddress().getPort() + "/";
        return recorder;
    }

    /**
     * Logs in and connects the app to a dispatch stand-in, waiting for the app to answer its ping.
     * The app's socket client is one per process (its channel is static) and reconnects whenever
     * its channel closes, so a connection an earlier test left open is used rather than replaced
     * (the stand-in finds a ride's rider by user id, and each test's store makes its first user
     * 1001); one made here is closed after the test.
     */
    private void connect(String phone) throws Exception {
        if (phone != null) {
            backEnd.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), phone);
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (SocketClient.channel != null && SocketClient.channel.isActive()) {
            return;
        }
        int port = ((InetSocketAddress) DispatchServer.start(0).localAddress()).getPort();
        System.setProperty("ycx.socket.host", "127.0.0.1");
        System.setProperty("ycx.socket.port", String.valueOf(port));
        TaxiFragmentTest.Registered registered = new TaxiFragmentTest.Registered();
        EventBus.getDefault().register(registered);
        socket = Robolectric.buildService(SocketService.class, shadowOf(main).getNextStartedService()).create().startCommand(0, 1);
        for (int i = 0; i < 1000 && !(phone == null ? SocketClient.channel != null && SocketClient.channel.isActive() : registered.ok); i++) {
            step(); // a guest does not answer the ping
        }
        EventBus.getDefault().unregister(registered);
    }

    /** The home screen (made if not yet) on this tab, and the tab's fragment. */
    private <T extends Fragment> T tab(int index, Class<T> type) throws InterruptedException {
        main = main != null ? main : Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.main_viewpager)).setCurrentItem(index);
        step();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type);
    }

    /**
     * The user with this phone has a booked ride of this service still waiting, its wait over: this tab restores it
     * on opening, the user cancels it at the no-driver prompt and picks 雍和宫 as the end again. The tab's fragment.
     */
    private <T extends Fragment> T cancelledRestoredBooking(String phone, String service, int index, Class<T> type) throws Exception {
        backEnd.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), phone);
        long now = System.currentTimeMillis();
        rides().add(RentalStore.obj("ordernum", "R0901", "userId", backEnd.server.store.userByPhone(phone).get("user_id").getAsInt(),
                "service", service, "state", 0, "startlat", 39.90, "startlon", 116.42, "endlat", 39.95, "endlon", 116.46,
                "ordertime", now - 60000, "waitTime", 1000, "tralveTime", now + 3600000));
        T tab = tab(index, type);
        Callable<DialogFragment> prompt = () -> (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("MessageDialog");
        until(() -> prompt.call() != null);
        prompt.call().getDialog().findViewById(R.id.cancel_btn).performClick();
        until(() -> rides().get(0).get("state").getAsInt() == 7);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        step();
        pick(tab, R.id.tv_end_location, 102, new Intent().putExtra("latitude", 39.95).putExtra("longitude", 116.46).putExtra("location", "雍和宫"));
        return tab;
    }

    /** Picks 北京站 to 雍和宫 on the search screen the tab's start and end open (result 102). */
    private void place(Fragment tab) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the tab shown has located the user
        pick(tab, R.id.tv_start_location, 102, new Intent().putExtra("latitude", 39.90).putExtra("longitude", 116.42).putExtra("location", "北京站"));
        pick(tab, R.id.tv_end_location, 102, new Intent().putExtra("latitude", 39.95).putExtra("longitude", 116.46).putExtra("location", "雍和宫"));
    }

    /** Taps the field, and the screen it opens answers with this result. */
    private void pick(Fragment tab, int field, int result, Intent data) throws InterruptedException {
        tab.getView().findViewById(field).performClick();
        Intent picker = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(picker, result == 102 ? 102 : Activity.RESULT_OK, data);
        step();
    }

    /** The next screen of this type the activity starts, waiting for the stand-ins' answers. */
    private Intent next(Activity from, Class<?> type) throws InterruptedException {
        StringBuilder others = new StringBuilder();
        for (int i = 0; i < 1500; i++) {
            Intent started = shadowOf(from).getNextStartedActivity();
            if (started != null && started.getComponent().getClassName().equals(type.getName())) {
                return started;
            }
            others.append(started == null ? "" : started.getComponent().getClassName() + " ");
            step();
        }
        throw new AssertionError(type + " not started (" + others + "); rides " + rides());
    }

    private static <T extends Activity> T build(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** WaitCarActivity polls the order every 3 s: lets polls pass until the state shows. */
    private static void poll(TextView state, String text) throws InterruptedException {
        for (int i = 0; i < 20 && !text.equals(state.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            for (int j = 0; j < 100 && !text.equals(state.getText().toString()); j++) {
                step();
            }
        }
        assertEquals(text, state.getText().toString());
    }

    private List<JsonObject> rides() {
        return backEnd.server.store.list("rides");
    }
}
