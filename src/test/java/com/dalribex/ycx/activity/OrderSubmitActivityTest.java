package com.dalribex.ycx.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.RentalApplication;
import com.dalribex.ycx.net.NetManager;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.LoginRequestNew;
import com.dalribex.ycx.net.request.SendCodeRequest;
import com.dalribex.ycx.net.result.LoginBean;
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

/**
 * Submitting an hourly order for a car that needs prepayment opens the payment page with the
 * order number the back end gave, and the order shows in the hourly order list.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderSubmitActivityTest {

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
        RentalApplication app = RentalApplication.getInstance();
        NetManager netManager = app.getNetManager();
        final Object[] done = new Object[1];
        netManager.getData(ServerApi.Api.GET_CODE_FOR_LOGIN, new SendCodeRequest("13900000002", "2"), callback(Object.class, done));
        waitFor(done);
        final Object[] login = new Object[1];
        netManager.getData(ServerApi.Api.LOGIN_BY_CODE, new LoginRequestNew("13900000002", server.store.codeFor("13900000002")),
                callback(LoginBean.class, login));
        waitFor(login);
        app.getPreferences().edit().putString("user_id", ((LoginBean) login[0]).getUserId())
                .putString("token", ((LoginBean) login[0]).getToken()).commit();
        app.onUserLogin();

        Intent intent = new Intent().putExtra("takeCar", "天安门广场网点").putExtra("returnCar", "天安门广场网点")
                .putExtra("takeBranchId", "101").putExtra("retBranchId", "101").putExtra("vehId", 2)
                .putExtra("publishVehId", 2002).putExtra("companyId", 1).putExtra("rentType", "0");
        OrderSubmitActivity activity = Robolectric.buildActivity(OrderSubmitActivity.class, intent).setup().get();
        TextView rental = (TextView) activity.findViewById(R.id.tv_order_rental);
        String start = rental.getText().toString();
        for (int i = 0; i < 500 && rental.getText().toString().equals(start); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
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
