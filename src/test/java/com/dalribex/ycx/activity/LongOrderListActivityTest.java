package com.dalribex.ycx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import com.dalribex.ycx.net.result.OrderBean;
import com.dalribex.ycx.stubs.server.RentalServer;
import com.garsanex.dependencieslib.net.callback.JsonCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * "我的订单" (tag hour) lists the user's renting order from the back end stand-in; its row opens
 * OrderDetailActivity, which shows the order's details and offers to use the car.
 */
@RunWith(RobolectricTestRunner.class)
public class LongOrderListActivityTest {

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
    public void orderRowOpensItsDetail() throws Exception {
        RentalApplication app = RentalApplication.getInstance();
        NetManager netManager = app.getNetManager();
        final Object[] done = new Object[1];
        netManager.getData(ServerApi.Api.GET_CODE_FOR_LOGIN, new SendCodeRequest("13900000001", "2"), callback(Object.class, done));
        waitFor(done);
        final Object[] login = new Object[1];
        netManager.getData(ServerApi.Api.LOGIN_BY_CODE, new LoginRequestNew("13900000001", server.store.codeFor("13900000001")),
                callback(LoginBean.class, login));
        waitFor(login);
        app.getPreferences().edit().putString("user_id", ((LoginBean) login[0]).getUserId())
                .putString("token", ((LoginBean) login[0]).getToken()).commit();
        app.onUserLogin();
        Map<String, String> order = new HashMap<>();
        order.put("userId", ServerApi.USER_ID);
        order.put("token", ServerApi.TOKEN);
        order.put("pvehicleId", "2001");
        order.put("orderType", "0");
        order.put("prepay", "30");
        final Object[] created = new Object[1];
        netManager.getData(ServerApi.Api.INSERT_ORDER, order, callback(OrderBean.class, created));
        waitFor(created);
        String orderNo = ((OrderBean) created[0]).getOrderNo();

        LongOrderListActivity list = Robolectric.buildActivity(LongOrderListActivity.class,
                new Intent().putExtra("tag", "hour")).setup().get();
        View row = null;
        for (int i = 0; i < 500 && row == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            row = list.findViewById(R.id.itemtype1_btn);
        }
        row.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(orderNo, detail.getStringExtra("orderNo"));

        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        TextView number = (TextView) activity.findViewById(R.id.tv_order_no);
        for (int i = 0; i < 500 && number.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(number.getText().toString().endsWith(orderNo));
        assertEquals(activity.getString(R.string.status_order), ((TextView) activity.findViewById(R.id.tv_order_state)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_use_car).getVisibility());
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
