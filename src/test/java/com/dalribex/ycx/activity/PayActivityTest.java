package com.dalribex.ycx.activity;

import static com.dalribex.ycx.BackEnd.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.dalribex.ycx.BackEnd;
import com.dalribex.ycx.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An Alipay payment of an order, which the pay SDK answers unpaid here, is handled as a failed payment. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    @Rule
    public final BackEnd backEnd = new BackEnd();

    @Test
    public void unpaidAliPayIsAFailedPayment() throws Exception {
        backEnd.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13912345678");
        ShadowToast.reset();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("payMoney", "\u00A530.00").putExtra("orderId", "O1").putExtra("orderType", "1");
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        activity.findViewById(R.id.rl_ali_pay).performClick();
        for (int i = 0; i < 1000 && ShadowToast.getTextOfLatestToast() == null; i++) {
            step();
        }
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
