package com.dalribex.ycx.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.RentalApplication;
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.net.NetManager;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.LoginRequestNew;
import com.dalribex.ycx.net.request.SendCodeRequest;
import com.dalribex.ycx.net.result.LoginBean;
import com.dalribex.ycx.net.result.MapSelector;
import com.dalribex.ycx.stubs.server.RentalServer;
import com.garsanex.dependencieslib.net.callback.JsonCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A verified user picks a branch's car in UseCarActivity; submitting the hourly order for it, a car
 * that needs prepayment, opens the payment page with the order number the back end gave, and the
 * order shows in the hourly order list. A user who has not paid gets the car at once; an unverified
 * user is sent to verification instead.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderSubmitActivityTest {

    private static final String PHONE = "13900000002";
    private RentalServer server;
    private String host;

    @Before
    public void startServer() throws Exception {
        server = RentalServer.start(0);
        host = ServerApi.HOST;
        ServerApi.HOST = "http://127.0.0.1:" + server.port() + "/";
    }

    @After
    public void stopServer() throws Exception {
        ServerApi.HOST = host;
        server.stop();
    }

    @Test
    public void submitOpensPaymentForTheNewOrder() throws Exception {
        // a verified user who has paid: UseCarActivity hands the car to OrderSubmitActivity
        logIn(2, 1);
        UseCarActivity chooser = chooser();
        chooser.findViewById(R.id.sdv_right).performClick(); // the branch's second car needs prepayment
        chooser.findViewById(R.id.bt_by_car).performClick();
        dialogOk().performClick();
        Intent intent = shadowOf(chooser).getNextStartedActivity();
        assertEquals(OrderSubmitActivity.class.getName(), intent.getComponent().getClassName());
        OrderSubmitActivity activity = Robolectric.buildActivity(OrderSubmitActivity.class, intent).setup().get();
        TextView rental = (TextView) activity.findViewById(R.id.tv_order_rental);
        String start = rental.getText().toString();
        for (int i = 0; i < 500 && rental.getText().toString().equals(start); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the return branch is picked in FindBranchActivity
        activity.findViewById(R.id.ll_order_return).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(FindBranchActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra(AppConstants.EXTRA_BRANCH_NAME, "天安门广场网点").putExtra("branchId", "101"));
        activity.findViewById(R.id.tv_pay).performClick();
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("YC100001", next.getStringExtra("orderId"));

        LongOrderListActivity list = Robolectric.buildActivity(LongOrderListActivity.class,
                new Intent().putExtra("tag", "hour")).setup().get();
        View row = null;
        for (int i = 0; i < 500 && row == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            row = list.findViewById(R.id.itemtype1_btn);
        }
        row.performClick();
        assertEquals("YC100001", shadowOf(list).getNextStartedActivity().getStringExtra("orderNo"));
    }

    @Test
    public void unpaidUserGetsTheCarAtOnce() throws Exception {
        // isRrepay 0: UseCarActivity prices half an hour and orders itself; the first car needs no prepayment
        logIn(2, 0);
        UseCarActivity chooser = chooser();
        chooser.findViewById(R.id.bt_by_car).performClick();
        dialogOk().performClick();
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            idle(1);
            next = shadowOf(chooser).getNextStartedActivity();
        }
        assertEquals(CarControllerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("YC100001", next.getStringExtra(AppConstants.ORDER_NO));
        assertEquals(2001, next.getIntExtra(AppConstants.PUBLISH_VEHICLE_ID, 0));
    }

    @Test
    public void unverifiedUserIsSentToVerification() throws Exception {
        logIn(0, 1);
        UseCarActivity chooser = chooser();
        chooser.findViewById(R.id.bt_by_car).performClick();
        dialogOk().performClick();
        Intent next = shadowOf(chooser).getNextStartedActivity();
        assertEquals(AuthenticationNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("UseCarActivity", next.getStringExtra("turnTag"));
    }

    private void logIn(int verified, int paid) throws InterruptedException {
        RentalApplication app = RentalApplication.getInstance();
        login(app.getNetManager(), PHONE);
        server.store.userByPhone(PHONE).addProperty("is_verfied", verified);
        server.store.userByPhone(PHONE).addProperty("isRrepay", paid);
        LoginBean bean = login(app.getNetManager(), PHONE);
        app.getPreferences().edit().putString("user_id", bean.getUserId()).putString("token", bean.getToken())
                .putInt("isRrepay", bean.getIsRrepay()).commit();
        app.onUserLogin();
    }

    /** UseCarActivity as the hourly map opens it for branch 101, once the branch's cars are shown. */
    private static UseCarActivity chooser() throws InterruptedException {
        Intent useCar = new Intent().putExtra("isNear", 0).putExtra("branchId", "101").putExtra("retBranchId", "101")
                .putExtra("mapSelector", new MapSelector("0", "0", "500", "116.3975,39.9087", "1503", "ECON", "AUTO"))
                .putExtra("clickLat", "39.9087").putExtra("clickLng", "116.3975")
                .putExtra("branchLat", "39.9087").putExtra("branchLng", "116.3975");
        UseCarActivity chooser = Robolectric.buildActivity(UseCarActivity.class, useCar).setup().get();
        ViewPager cars = (ViewPager) chooser.findViewById(R.id.vp_usercar);
        for (int i = 0; i < 500 && (cars.getAdapter() == null || cars.getAdapter().getCount() < 2); i++) {
            idle(1);
        }
        return chooser;
    }

    private static View dialogOk() throws InterruptedException {
        View ok = null;
        for (int i = 0; i < 500 && ok == null; i++) {
            idle(1);
            ok = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok);
        }
        return ok;
    }

    private LoginBean login(NetManager netManager, String phone) throws InterruptedException {
        final Object[] done = new Object[1];
        netManager.getData(ServerApi.Api.GET_CODE_FOR_LOGIN, new SendCodeRequest(phone, "2"), callback(Object.class, done));
        waitFor(done);
        final Object[] login = new Object[1];
        netManager.getData(ServerApi.Api.LOGIN_BY_CODE, new LoginRequestNew(phone, server.store.codeFor(phone)),
                callback(LoginBean.class, login));
        waitFor(login);
        return (LoginBean) login[0];
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static <T> JsonCallback<T> callback(Class<T> type, final Object[] slot) {
        return new JsonCallback<T>(type) {
            @Override
            public void onSuccess(T t, Call call, Response response) {
                slot[0] = t;
            }
        };
    }

    private static void waitFor(Object[] slot) throws InterruptedException {
        for (int i = 0; i < 500 && slot[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
