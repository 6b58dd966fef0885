package com.dalribex.ycx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dalribex.ycx.R;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.stubs.server.RentalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An Alipay payment of an order, which the pay SDK answers unpaid here, is handled as a failed payment. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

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
    public void unpaidAliPayIsAFailedPayment() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13912345678");
        login.findViewById(R.id.tv_code).performClick();
        for (int i = 0; i < 500 && server.store.codeFor("13912345678") == null; i++) {
            Thread.sleep(10);
        }
        ((EditText) login.findViewById(R.id.et_code)).setText(server.store.codeFor("13912345678"));
        login.findViewById(R.id.btn_login).performClick();
        for (int i = 0; i < 500 && !login.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ShadowToast.reset();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("payMoney", "\u00A530.00").putExtra("orderId", "O1").putExtra("orderType", "1");
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        activity.findViewById(R.id.rl_ali_pay).performClick();
        for (int i = 0; i < 1000 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
