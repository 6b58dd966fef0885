package com.dalribex.ycx.fragment;

import static com.dalribex.ycx.BackEnd.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalribex.ycx.BackEnd;
import com.dalribex.ycx.R;
import com.dalribex.ycx.activity.CertificationOwnerActivity;
import com.dalribex.ycx.activity.HitchDriverOrderInfoActivity;
import com.dalribex.ycx.activity.LoginActivity;
import com.dalribex.ycx.activity.MainActivity;
import com.dalribex.ycx.activity.MyJourneyActivity;
import com.dalribex.ycx.activity.OnTheWayActivity;
import com.dalribex.ycx.activity.OrderDetail2Activity;
import com.dalribex.ycx.activity.PendingOrderActivity;
import com.dalribex.ycx.activity.ReleaseStrokeActivity;
import com.dalribex.ycx.activity.TravelDriverRouteActivity;
import com.dalribex.ycx.activity.TravelRouteActivity;
import com.dalribex.ycx.activity.InvoiceNewActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.network.HttpUtils;
import com.dalribex.ycx.request.ServerApi2;
import com.dalribex.ycx.request.result.ResultData;
import com.google.gson.JsonObject;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.Consumer;

import org.json.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * From the launcher's 顺风车 tab a passenger publishes a trip that the back end prices and waits in
 * TravelRouteActivity; another user certifies as a driver, publishes a route, finds the trip on the
 * way, takes it and, once under way, delivers the passenger, whom the order detail shows. The passenger
 * finds the driver through 行程. A trip's detail that fails to load takes taps safely, and the prompt to
 * cancel a waiting trip outlives a rotation. A profile that answers after the user left the tab is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class HitchRideFragmentTest {

    private static final String PASSENGER = "13900000031", DRIVER = "13900000032";
    @Rule
    public final BackEnd backEnd = new BackEnd(BackEnd.BEIJING);

    @Test
    public void tripIsPublishedTakenAndDelivered() throws Exception {
        // the passenger, asked to log in by the tab, publishes a trip
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
        HitchRideFragment hitch = hitchTab(launcher.get());
        hitch.getView().findViewById(R.id.tv_introduced_march).performClick();
        backEnd.logIn(Robolectric.buildActivity(LoginActivity.class, next(launcher.get(), LoginActivity.class)).setup().get(), PASSENGER);
        launcher.pause().resume();
        hitch.getView().findViewById(R.id.tv_introduced_march).performClick();
        ReleaseStrokeActivity release = publish(next(launcher.get(), ReleaseStrokeActivity.class), 39.9042, 116.4074, 39.9930, 116.4745);
        TravelRouteActivity waiting = Robolectric.buildActivity(TravelRouteActivity.class, next(release, TravelRouteActivity.class)).setup().get();
        JsonObject trip = backEnd.server.store.list("hitchTrips").get(0);
        assertEquals(String.format("行程车费：%.2f元", trip.get("payMoney").getAsDouble()),
                ((TextView) release.findViewById(R.id.tv_price)).getText().toString());
        assertTrue(trip.get("payMoney").getAsDouble() > 8);
        TextView left = (TextView) waiting.findViewById(R.id.remaining_time);
        for (int i = 0; i < 500 && left.getText().toString().equals("剩余时间 00:00"); i++) {
            step();
        }
        assertTrue(left.getText().toString().startsWith("剩余时间 "));
        assertEquals("等待应答", ((TextView) waiting.findViewById(R.id.title)).getText().toString());

        // the driver is not certified yet: the tab sends the user to certification
        backEnd.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), DRIVER);
        ActivityController<MainActivity> launcher2 = Robolectric.buildActivity(MainActivity.class).setup();
        hitch = hitchTab(launcher2.get());
        hitch.getView().findViewById(R.id.switching).performClick();
        dialog(hitch.getChildFragmentManager(), "MessageDialog").findViewById(R.id.confirm_btn).performClick();
        certify(Robolectric.buildActivity(CertificationOwnerActivity.class,
                next(launcher2.get(), CertificationOwnerActivity.class)).setup().get());
        hitch.getView().findViewById(R.id.switching).performClick();
        TextView identity = (TextView) hitch.getView().findViewById(R.id.identity);
        for (int i = 0; i < 500 && !identity.getText().toString().equals("车主身份"); i++) {
            step();
        }
        assertEquals("车主身份", identity.getText().toString());
        hitch.getView().findViewById(R.id.tv_pick_passengers).performClick();
        release = publish(next(launcher2.get(), ReleaseStrokeActivity.class), 39.9080, 116.4000, 39.9900, 116.4700);
        OnTheWayActivity onTheWay = Robolectric.buildActivity(OnTheWayActivity.class, next(release, OnTheWayActivity.class)).setup().get();
        ListView passengers = (ListView) onTheWay.findViewById(R.id.listview);
        for (int i = 0; i < 500 && passengers.getAdapter().getCount() < 3; i++) {
            step(); // the header, the passenger's trip and the footer
        }
        assertEquals(3, passengers.getAdapter().getCount());
        passengers.performItemClick(null, 1, 0);
        TravelDriverRouteActivity route = Robolectric.buildActivity(TravelDriverRouteActivity.class,
                next(onTheWay, TravelDriverRouteActivity.class)).setup().get();
        TextView action = (TextView) route.findViewById(R.id.tv_action);
        for (int i = 0; i < 500 && !action.getText().toString().equals("确认同行"); i++) {
            step();
        }
        assertTrue(texts(route.findViewById(R.id.driverHeadInfo)).contains(PASSENGER));
        action.performClick();
        TextView title = (TextView) route.findViewById(R.id.title);
        for (int i = 0; i < 500 && !title.getText().toString().equals("待出行"); i++) {
            step();
        }
        assertEquals(1, trip.get("status").getAsInt());
        hitch.getView().findViewById(R.id.order_form).performClick();
        PendingOrderActivity pending = Robolectric.buildActivity(PendingOrderActivity.class,
                next(launcher2.get(), PendingOrderActivity.class)).setup().get();
        ListView orders = (ListView) pending.findViewById(R.id.listview);
        for (int i = 0; i < 500 && orders.getAdapter().getCount() < 4; i++) {
            step(); // the route still offering a seat and the trip taken
        }
        assertTrue(texts(orders).contains("待出行"));

        // the passenger sees the driver from 行程
        backEnd.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), PASSENGER);
        MyJourneyActivity journeys = journeys();
        ListView list = (ListView) journeys.findViewById(R.id.listview);
        for (int i = 0; i < 500 && list.getAdapter().getCount() < 3; i++) {
            step();
        }
        assertTrue(texts(list).contains("待出行"));
        list.performItemClick(null, 1, 0);
        TravelRouteActivity taken = Robolectric.buildActivity(TravelRouteActivity.class, next(journeys, TravelRouteActivity.class)).setup().get();
        View driver = taken.findViewById(R.id.driverHeadInfo);
        for (int i = 0; i < 500 && driver.getVisibility() != View.VISIBLE; i++) {
            step();
        }
        assertTrue(texts(driver).contains("李师傅"));
        assertTrue(texts(driver).contains("京A12345"));

        // once the departure time has passed the driver delivers the passenger
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
        assertEquals("出行中", title.getText().toString());
        action.performClick();
        dialog(route.getSupportFragmentManager(), "MessageDialog").findViewById(R.id.confirm_btn).performClick();
        HitchDriverOrderInfoActivity done = Robolectric.buildActivity(HitchDriverOrderInfoActivity.class,
                next(route, HitchDriverOrderInfoActivity.class)).setup().get();
        TextView name = (TextView) done.findViewById(R.id.tv_name);
        for (int i = 0; i < 500 && name.getText().length() == 0; i++) {
            step();
        }
        assertEquals(PASSENGER, name.getText().toString());
        assertEquals(String.format("%.2f", trip.get("payMoney").getAsDouble()),
                ((TextView) done.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals(3, trip.get("status").getAsInt());

        // the passenger's trip to pay opens its detail from its row and from its 支付
        backEnd.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), PASSENGER);
        journeys = journeys();
        list = rows(journeys, 1);
        list.performItemClick(null, 1, 0);
        tripDetail(next(journeys, OrderDetail2Activity.class), trip);
        list.getAdapter().getView(1, null, list).findViewById(R.id.tv_pay).performClick();
        tripDetail(next(journeys, OrderDetail2Activity.class), trip);
    }

    /** OrderDetail2Activity shows the delivered trip: its driver and car, its fare, not paid. */
    private static void tripDetail(Intent intent, JsonObject trip) throws Exception {
        OrderDetail2Activity detail = Robolectric.buildActivity(OrderDetail2Activity.class, intent).setup().get();
        TextView name = (TextView) detail.findViewById(R.id.tv_name);
        BackEnd.until(() -> name.getText().toString().equals("李师傅 京A12345"));
        assertEquals(String.format("%.2f", trip.get("payMoney").getAsDouble()),
                ((TextView) detail.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("订单状态：未支付", ((TextView) detail.findViewById(R.id.tv_order_state)).getText().toString());
    }

    /** The passenger, whose id it returns, logs in; a driver's route takes the passenger's trip and delivers it. */
    private int deliveredTrip() throws Exception {
        backEnd.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), PASSENGER);
        final int me = Integer.parseInt(ServerApi.USER_ID);
        final int driver = Integer.parseInt(backEnd.server.store.login(DRIVER, "").get("user_id").getAsString());
        final long now = System.currentTimeMillis();
        call(cb -> ServerApi2.saveRideMessage("" + driver, "王师傅", "110101199001011234", 1, "京A54321", "a", "b", "c", "d", "e", cb));
        final int route = call(cb -> ServerApi2.saveProvidePath(driver, now, "116.40,39.90", "116.47,39.99", "北京站", "鸟巢", 3, cb)).getInt("priId");
        final int trip = call(cb -> ServerApi2.saveRideOrder(me, now, "116.41,39.905", "116.474,39.993", "北京站东", "鸟巢南", 0, 0, 0, 1, cb)).getInt("id");
        call(cb -> ServerApi2.takeInOrder(driver, route, trip, cb));
        call(cb -> ServerApi2.endProvidePath(trip, cb));
        return me;
    }

    @Test
    public void tripDetailThatFailsToLoadTakesTapsSafely() throws Exception {
        deliveredTrip();
        MyJourneyActivity journeys = journeys();
        rows(journeys, 1).performItemClick(null, 1, 0);
        Intent intent = next(journeys, OrderDetail2Activity.class);
        ServerApi.HOST = "http://127.0.0.1:9/"; // the network drops as the detail opens
        OrderDetail2Activity detail = Robolectric.buildActivity(OrderDetail2Activity.class, intent).setup().get();
        // shown at all, not last: launchers left by earlier tests still show their own toasts
        BackEnd.until(() -> ShadowToast.showedToast(detail.getString(R.string.wc_text_getfail)));
        // the driver's picture, 投诉 and 提交评价 wait for the detail
        shadowOf(detail).clearNextStartedActivities();
        detail.findViewById(R.id.headportrait).performClick();
        detail.findViewById(R.id.right_btn).performClick();
        detail.findViewById(R.id.submit_evaluation).performClick();
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void cancelPromptOfAWaitingTripOutlivesARotation() throws Exception {
        backEnd.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), PASSENGER);
        final int me = Integer.parseInt(ServerApi.USER_ID);
        call(cb -> ServerApi2.saveRideOrder(me, System.currentTimeMillis() + 3600_000L, "116.46,39.91", "116.37,39.91", "国贸", "西单", 0, 0, 0, 1, cb));
        MyJourneyActivity journeys = journeys();
        rows(journeys, 1).performItemClick(null, 1, 0);
        ActivityController<TravelRouteActivity> waiting = Robolectric.buildActivity(TravelRouteActivity.class,
                next(journeys, TravelRouteActivity.class)).setup();
        waiting.get().findViewById(R.id.right_btn).performClick(); // 取消订单 asks first
        dialog(waiting.get().getSupportFragmentManager(), "MessageDialog");
        waiting.recreate(); // the phone turned while it asks
        step();
        assertEquals(null, waiting.get().getSupportFragmentManager().findFragmentByTag("MessageDialog"));
        waiting.get().findViewById(R.id.right_btn).performClick(); // asked again, the trip is cancelled
        dialog(waiting.get().getSupportFragmentManager(), "MessageDialog").findViewById(R.id.confirm_btn).performClick();
        BackEnd.until(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("passenger", backEnd.server.store.list("hitchTrips").get(0).get("cancelledBy").getAsString());
    }

    @Test
    public void profileThatAnswersAfterTheUserLeftIsDropped() throws Exception {
        backEnd.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), PASSENGER);
        synchronized (backEnd.server.store) { // the stand-in answers nothing until the user has left
            MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
            HitchRideFragment hitch = hitchTab(launcher); // the tab asks for the passenger's profile
            launcher.getSupportFragmentManager().beginTransaction().remove(hitch).commitNow();
        }
        final int me = Integer.parseInt(ServerApi.USER_ID);
        call(cb -> ServerApi2.getRideMessage(me, 0, cb)); // asked after the tab's, answered after it
        for (int i = 0; i < 20; i++) {
            step(); // the tab's answer came to a fragment without an activity, and nothing was thrown
        }
    }

    @Test
    public void eachSideCancelsFromTheJourneysAndACancelledOneIsDeleted() throws Exception {
        // the user drives a route that has taken another's trip, and waits for a trip of his own
        backEnd.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), DRIVER);
        final int me = Integer.parseInt(ServerApi.USER_ID);
        final int other = Integer.parseInt(backEnd.server.store.login(PASSENGER, "").get("user_id").getAsString());
        final long hour = System.currentTimeMillis() + 3600_000L;
        call(cb -> ServerApi2.saveRideMessage("" + me, "王师傅", "110101199001011234", 2, "京A54321", "a", "b", "c", "d", "e", cb));
        final int route = call(cb -> ServerApi2.saveProvidePath(me, hour, "116.40,39.90", "116.47,39.99", "北京站", "鸟巢", 3, cb)).getInt("priId");
        final int taken = call(cb -> ServerApi2.saveRideOrder(other, hour, "116.41,39.905", "116.474,39.993", "北京站东", "鸟巢南", 0, 0, 0, 1, cb)).getInt("id");
        call(cb -> ServerApi2.takeInOrder(me, route, taken, cb));
        call(cb -> ServerApi2.saveRideOrder(me, hour + 3600_000L, "116.46,39.91", "116.37,39.91", "国贸", "西单", 0, 0, 0, 2, cb));

        MyJourneyActivity journeys = journeys();
        ListView list = rows(journeys, 3);
        assertTrue(texts(list.getAdapter().getView(1, null, list)).contains("发布中|国贸|西单|"));
        // a route with a passenger on board cannot be withdrawn
        tap(list, 3, R.id.tv_cancel);
        assertEquals("已有乘客同行，请先取消订单", ShadowToast.getTextOfLatestToast());
        tap(list, 1, R.id.tv_cancel); // the passenger's cancel
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        tap(list, 1, R.id.tv_cancel); // the driver's cancel of the trip taken
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("driver", backEnd.server.store.list("hitchTrips").get(taken - 1).get("cancelledBy").getAsString());
        assertEquals("passenger", backEnd.server.store.list("hitchTrips").get(taken).get("cancelledBy").getAsString());

        journeys.finish();
        list = rows(journeys(), 3);
        assertTrue(texts(list).contains("已取消|国贸|西单|"));
        tap(list, 1, R.id.tv_delete);
        assertEquals("删除订单成功", ShadowToast.getTextOfLatestToast());
        list = rows(journeys(), 2);
        assertEquals(4, list.getAdapter().getCount());
        assertTrue(!texts(list).contains("国贸"));
    }

    @Test
    public void tripInvoiceIsAskedForFromTheJourneysMoney() throws Exception {
        final int me = deliveredTrip();
        double paid = backEnd.server.store.list("hitchTrips").get(0).get("payMoney").getAsDouble();

        MyJourneyActivity journeys = journeys();
        // not paid yet: nothing to invoice
        InvoiceNewActivity invoice = askForInvoice(journeys);
        BackEnd.until(() -> "可以申请的发票金额为0，不能申请发票".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        backEnd.server.store.list("hitchTrips").get(0).addProperty("payTime", "2024-05-01 10:00:00"); // the payment's notice

        invoice = askForInvoice(journeys);
        for (int i = 0; i < 500 && !invoice.isFinishing(); i++) {
            step();
        }
        assertTrue(invoice.isFinishing());
        JsonObject kept = backEnd.server.store.list("tripInvoices").get(0);
        assertEquals(paid, kept.get("money").getAsDouble(), 0.001);
        assertEquals("北京某科技有限公司", kept.get("title").getAsString());
        assertEquals(String.valueOf(me), kept.get("userId").getAsString());

        // all of it is invoiced now: a second one is refused and the page stays
        invoice = askForInvoice(journeys);
        for (int i = 0; i < 500 && !"可以申请的发票金额为0，不能申请发票".equals(ShadowToast.getTextOfLatestToast()); i++) {
            step();
        }
        assertEquals("可以申请的发票金额为0，不能申请发票", ShadowToast.getTextOfLatestToast());
        assertTrue(!invoice.isFinishing());
        assertEquals(1, backEnd.server.store.list("tripInvoices").size());
    }

    /** 申请发票 on the journeys, the form filled in and sent. */
    private static InvoiceNewActivity askForInvoice(MyJourneyActivity journeys) throws InterruptedException {
        journeys.findViewById(R.id.right_btn).performClick();
        InvoiceNewActivity invoice = Robolectric.buildActivity(InvoiceNewActivity.class, next(journeys, InvoiceNewActivity.class)).setup().get();
        for (int i = 0; i < 50; i++) {
            step();
        }
        ((EditText) invoice.findViewById(R.id.et_title)).setText("北京某科技有限公司");
        ((EditText) invoice.findViewById(R.id.et_receiver)).setText("张三");
        ((EditText) invoice.findViewById(R.id.et_phone)).setText(PASSENGER);
        ((TextView) invoice.findViewById(R.id.tv_address)).setText("北京市 北京市 东城区"); // as the city picker sets it
        ((EditText) invoice.findViewById(R.id.et_address)).setText("东长安街1号");
        ((EditText) invoice.findViewById(R.id.et_mail)).setText("zhangsan@example.com");
        invoice.findViewById(R.id.btn_conform).performClick();
        return invoice;
    }

    /** The journeys' list once it holds this many orders (besides its header and footer). */
    private static ListView rows(MyJourneyActivity journeys, int orders) throws InterruptedException {
        ListView list = (ListView) journeys.findViewById(R.id.listview);
        for (int i = 0; i < 500 && list.getAdapter().getCount() != orders + 2; i++) {
            step();
        }
        assertEquals(orders + 2, list.getAdapter().getCount());
        return list;
    }

    /** Taps a button of the row at this position and lets the answer arrive. */
    private static void tap(ListView list, int position, int button) throws InterruptedException {
        ShadowToast.reset();
        list.getAdapter().getView(position, null, list).findViewById(button).performClick();
        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
            step();
        }
    }

    /** A ServerApi2 request the other side of the ride makes; its answer. */
    private static JSONObject call(Consumer<HttpUtils.ResultCallback<ResultData>> request) throws InterruptedException {
        final ResultData[] answer = new ResultData[1];
        request.accept(new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData data) {
                answer[0] = data;
            }
        });
        for (int i = 0; i < 500 && answer[0] == null; i++) {
            step();
        }
        return answer[0].getResultJsonObject();
    }

    /** The launcher's drawer opened, its 行程 taken: MyJourneyActivity. */
    static MyJourneyActivity journeys() throws InterruptedException {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        home.findViewById(R.id.tv_menu).performClick();
        for (int i = 0; i < 20; i++) { // nothing is drawn, so the slide is stepped as frames would step it
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        home.getSupportFragmentManager().findFragmentById(R.id.fl_menu).getView().findViewById(R.id.ll_travel).performClick();
        return Robolectric.buildActivity(MyJourneyActivity.class, next(home, MyJourneyActivity.class)).setup().get();
    }

    private static HitchRideFragment hitchTab(MainActivity home) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((ViewPager) home.findViewById(R.id.main_viewpager)).setCurrentItem(3);
        step();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HitchRideFragment) {
                return (HitchRideFragment) f;
            }
        }
        throw new AssertionError("no hitch tab");
    }

    /** Picks the next departure slot, one seat and the two places on ReleaseStrokeActivity, then publishes. */
    private static ReleaseStrokeActivity publish(Intent intent, double lat1, double lng1, double lat2, double lng2) throws Exception {
        ReleaseStrokeActivity release = Robolectric.buildActivity(ReleaseStrokeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the place the user stands at arrives
        long toSlot = 600000 - System.currentTimeMillis() % 600000;
        if (toSlot < 120000) { // the dialog offers the next ten-minute slot; one this close would pass on the back end's clock while the trip is followed
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(toSlot));
        }
        release.findViewById(R.id.select_clock).performClick();
        dialog(release.getSupportFragmentManager(), "SelectDateDlalog").findViewById(R.id.determine).performClick();
        release.findViewById(R.id.select_personnel).performClick();
        dialog(release.getSupportFragmentManager(), "SelectNumberDialog").findViewById(R.id.determine).performClick();
        place(release, R.id.from_place, lat1, lng1, "北京站");
        release.findViewById(R.id.confirm_release).performClick(); // no destination yet
        assertEquals("请选择终点", ShadowToast.getTextOfLatestToast());
        place(release, R.id.end_place, lat2, lng2, "鸟巢");
        TextView price = (TextView) release.findViewById(R.id.tv_price);
        for (int i = 0; i < 500 && !intent.getBooleanExtra("isIdentity", false) && !price.getText().toString().startsWith("行程车费"); i++) {
            step();
        }
        release.findViewById(R.id.confirm_release).performClick();
        return release;
    }

    private static void place(Activity activity, int id, double lat, double lng, String name) {
        activity.findViewById(id).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 102,
                new Intent().putExtra("latitude", lat).putExtra("longitude", lng).putExtra("location", name));
    }

    /** Fills CertificationOwnerActivity: name, licence, the first car type, the plate and five photos picked from the album and cropped; submits. */
    private static void certify(CertificationOwnerActivity cert) throws Exception {
        ((EditText) cert.findViewById(R.id.ct_name)).setText("李师傅");
        ((EditText) cert.findViewById(R.id.ct_driver_id)).setText("110101199001011234");
        ((EditText) cert.findViewById(R.id.ct_plate_number)).setText("12345");
        cert.findViewById(R.id.car_style).performClick();
        RecyclerView types = (RecyclerView) dialog(cert.getSupportFragmentManager(), "ChooseCarTypeFragment")
                .findViewById(R.id.mRecyclerView);
        for (int i = 0; i < 500 && types.getAdapter().getItemCount() == 0; i++) {
            step();
        }
        types.measure(0, 0);
        types.layout(0, 0, 480, 800);
        types.findViewHolderForAdapterPosition(0).itemView.performClick();
        for (int id : new int[]{R.id.iv_driving_licence, R.id.iv_vehicle_license, R.id.iv_group_photo, R.id.iv_idCard_1, R.id.iv_idCard_2}) {
            cert.findViewById(id).performClick();
            dialog(cert.getSupportFragmentManager(), "HeadPortraitSelectorDialog")
                    .findViewById(R.id.photoalbum_btn).performClick();
            shadowOf(cert).receiveResult(shadowOf(cert).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().setData(Uri.parse("content://media/external/images/media/" + id)));
            Intent crop = shadowOf(cert).getNextStartedActivity();
            try (FileOutputStream out = new FileOutputStream(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            shadowOf(cert).receiveResult(crop, Activity.RESULT_OK, new Intent());
        }
        cert.findViewById(R.id.submit_btn).performClick();
        for (int i = 0; i < 1000 && !cert.isFinishing(); i++) {
            step();
        }
        assertTrue(cert.isFinishing());
    }

    /** The view of a dialog fragment once shown. */
    private static View dialog(android.support.v4.app.FragmentManager manager, String tag) throws InterruptedException {
        for (int i = 0; i < 500 && (manager.findFragmentByTag(tag) == null || manager.findFragmentByTag(tag).getView() == null); i++) {
            step();
        }
        return manager.findFragmentByTag(tag).getView();
    }

    private static Intent next(Activity activity, Class<?> screen) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            next = next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
            step();
        }
        throw new AssertionError(screen.getSimpleName() + " not opened");
    }

    /** Every text shown under the view. */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            if (group instanceof ListView) {
                ListView list = (ListView) group;
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    all.append(texts(list.getAdapter().getView(i, null, list)));
                }
                return all.toString();
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                all.append(texts(group.getChildAt(i)));
            }
        }
        return all.toString();
    }
}
