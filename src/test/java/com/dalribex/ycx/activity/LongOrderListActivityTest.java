package com.dalribex.ycx.activity;

import static com.dalribex.ycx.BackEnd.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalribex.ycx.BackEnd;
import com.dalribex.ycx.R;
import com.dalribex.ycx.RentalApplication;
import com.dalribex.ycx.net.NetManager;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.result.OrderBean;
import com.garsanex.dependencieslib.net.callback.JsonCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The drawer's "订单" (tag hour) lists the user's renting order from the back end stand-in; its row opens
 * OrderDetailActivity, which shows the order's details and offers to use the car.
 */
@RunWith(RobolectricTestRunner.class)
public class LongOrderListActivityTest {

    @Rule
    public final BackEnd backEnd = new BackEnd();

    @Test
    public void orderRowOpensItsDetail() throws Exception {
        backEnd.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13900000001");
        NetManager netManager = RentalApplication.getInstance().getNetManager();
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

        // the drawer's "订单"
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.getSupportFragmentManager().findFragmentById(R.id.fl_menu).getView().findViewById(R.id.ll_order).performClick();
        LongOrderListActivity list = Robolectric.buildActivity(LongOrderListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        View row = null;
        for (int i = 0; i < 500 && row == null; i++) {
            step();
            row = list.findViewById(R.id.itemtype1_btn);
        }
        row.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(orderNo, detail.getStringExtra("orderNo"));

        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        TextView number = (TextView) activity.findViewById(R.id.tv_order_no);
        for (int i = 0; i < 500 && number.getText().length() == 0; i++) {
            step();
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
            step();
        }
    }
}
