package com.dalribex.ycx.activity;

import static com.dalribex.ycx.BackEnd.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.dalribex.ycx.BackEnd;
import com.dalribex.ycx.R;
import com.dalribex.ycx.fragment.MapHourFragment;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Hourly rental from the launcher's hourly map against the back-end stand-in: a new user is sent to the
 * deposit; a user who has paid it books a car with the return branch picked in FindBranchActivity and
 * pays the booking from the balance, which refuses while the balance is short.
 */
@RunWith(RobolectricTestRunner.class)
public class HourlyRentalTest {

    private static final String PHONE = "13900000031";
    @Rule
    public final BackEnd backEnd = new BackEnd();
    private MainActivity home;

    @Before
    public void locate() {
        System.setProperty("ycx.location", "39.9087,116.3975,北京市");
    }

    @After
    public void forget() {
        System.clearProperty("ycx.location");
    }

    @Test
    public void newUserIsSentToTheDeposit() throws Exception {
        user().addProperty("is_verfied", 2);
        UseCarActivity chooser = chooseAfterLogin();
        chooser.findViewById(R.id.bt_by_car).performClick();
        dialogOk().performClick();
        Intent next = nextStarted(chooser);
        assertEquals(DepositChargeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2000.0", next.getStringExtra("money"));
    }

    @Test
    public void bookingWithAReturnBranchIsPaidFromTheBalance() throws Exception {
        JsonObject user = user();
        user.addProperty("is_verfied", 2);
        user.addProperty("deposit", 2000);
        user.addProperty("isRrepay", 1);
        UseCarActivity chooser = chooseAfterLogin();
        chooser.findViewById(R.id.sdv_right).performClick(); // the branch's second car needs prepayment
        chooser.findViewById(R.id.bt_by_car).performClick();
        dialogOk().performClick();
        OrderSubmitActivity submit = Robolectric.buildActivity(OrderSubmitActivity.class, nextStarted(chooser)).setup().get();
        for (int i = 0; i < 100; i++) {
            step();
        }
        submit.findViewById(R.id.ll_order_return).performClick();
        Intent pick = shadowOf(submit).getNextStartedActivity();
        FindBranchActivity find = Robolectric.buildActivity(FindBranchActivity.class, pick).setup().get();
        ListView rows = (ListView) find.findViewById(R.id.lv_location);
        for (int i = 0; i < 500 && rows.getAdapter().getCount() == 0; i++) {
            step();
        }
        assertEquals(2, rows.getAdapter().getCount()); // the two branches of the car's city, nearest first
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        assertTrue(find.isFinishing());
        shadowOf(submit).receiveResult(pick, Activity.RESULT_OK, shadowOf(find).getResultIntent());
        submit.findViewById(R.id.tv_pay).performClick();
        Intent payIntent = nextStarted(submit);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
        double prepay = Double.parseDouble(payIntent.getStringExtra("payMoney").replace("¥", ""));
        assertTrue(prepay > 0);

        pay.findViewById(R.id.rl_balance_pay).performClick();
        for (int i = 0; i < 500 && !"余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()); i++) {
            step();
        }
        assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        user.addProperty("totalFee", 500.0); // a recharge
        pay.findViewById(R.id.rl_balance_pay).performClick();
        Intent detail = nextStarted(pay);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(500 - prepay, user.get("totalFee").getAsDouble(), 0.001);
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        android.widget.TextView back = (android.widget.TextView) order.findViewById(R.id.tv_order_returncar);
        for (int i = 0; i < 500 && back.getText().length() == 0; i++) {
            step();
        }
        assertTrue(back.getText().toString().startsWith("还车：北京南站网点"));
        assertEquals(order.getString(R.string.status_order), ((android.widget.TextView) order.findViewById(R.id.tv_order_state)).getText().toString());
    }

    private JsonObject user() {
        return backEnd.server.store.login(PHONE, "");
    }

    /** The launcher's hourly map opens UseCarActivity; choosing a car opens the login, where the user logs in. */
    private UseCarActivity chooseAfterLogin() throws InterruptedException {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the place arrives after a second
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MapHourFragment) {
                fragment.getView().findViewById(R.id.bt_use_car).performClick();
            }
        }
        UseCarActivity chooser = Robolectric.buildActivity(UseCarActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ViewPager cars = (ViewPager) chooser.findViewById(R.id.vp_usercar);
        for (int i = 0; i < 500 && (cars.getAdapter() == null || cars.getAdapter().getCount() < 2); i++) {
            step();
        }
        chooser.findViewById(R.id.bt_by_car).performClick();
        Intent login = shadowOf(chooser).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        backEnd.logIn(Robolectric.buildActivity(LoginActivity.class, login).setup().get(), PHONE);
        shadowOf(chooser).clearNextStartedActivities();
        return chooser;
    }

    private static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            step();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    private static View dialogOk() throws InterruptedException {
        View ok = null;
        for (int i = 0; i < 500 && ok == null; i++) {
            step();
            ok = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok);
        }
        return ok;
    }
}
