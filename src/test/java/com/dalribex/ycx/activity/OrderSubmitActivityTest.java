package com.dalribex.ycx.activity;

import static com.dalribex.ycx.BackEnd.dialogOk;
import static com.dalribex.ycx.BackEnd.nextStarted;
import static com.dalribex.ycx.BackEnd.step;
import static com.dalribex.ycx.BackEnd.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dalribex.ycx.BackEnd;
import com.dalribex.ycx.R;
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.fragment.MapHourFragment;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * From the launcher, the hourly map's "use car" opens UseCarActivity, where a guest who picks a car
 * logs in first. A verified user who has paid then submits the hourly order for a car that needs
 * prepayment in OrderSubmitActivity: the payment page opens with the order number the back end gave,
 * and the drawer's order list shows the order, whose detail offers to pay it; with no rent quote from
 * the back end, pay is refused. A user who has not paid gets the car at once; an unverified user is sent to verification instead.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderSubmitActivityTest {

    private static final String PHONE = "13900000002";
    @Rule
    public final BackEnd backEnd = new BackEnd(BackEnd.BEIJING);
    private MainActivity home;

    @Test
    public void submitOpensPaymentForTheNewOrder() throws Exception {
        backEnd.server.store.login(PHONE, "").addProperty("isRrepay", 1);
        UseCarActivity chooser = chooseAsGuest(2);
        chooser.findViewById(R.id.sdv_right).performClick(); // the branch's second car needs prepayment
        chooser.findViewById(R.id.bt_by_car).performClick();
        dialogOk().performClick();
        Intent intent = shadowOf(chooser).getNextStartedActivity();
        assertEquals(OrderSubmitActivity.class.getName(), intent.getComponent().getClassName());
        OrderSubmitActivity activity = Robolectric.buildActivity(OrderSubmitActivity.class, intent).setup().get();
        TextView rental = (TextView) activity.findViewById(R.id.tv_order_rental);
        String start = rental.getText().toString();
        for (int i = 0; i < 500 && rental.getText().toString().equals(start); i++) {
            step();
        }
        // the return branch is picked in FindBranchActivity
        activity.findViewById(R.id.ll_order_return).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(FindBranchActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra(AppConstants.EXTRA_BRANCH_NAME, "天安门广场网点").putExtra("branchId", "101"));
        activity.findViewById(R.id.tv_pay).performClick();
        Intent next = nextStarted(activity);
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("YC100001", next.getStringExtra("orderId"));

        menu().findViewById(R.id.ll_order).performClick();
        LongOrderListActivity list = Robolectric.buildActivity(LongOrderListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        View row = null;
        for (int i = 0; i < 500 && row == null; i++) {
            step();
            row = list.findViewById(R.id.itemtype1_btn);
        }
        row.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals("YC100001", detail.getStringExtra("orderNo"));
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        TextView number = (TextView) order.findViewById(R.id.tv_order_no);
        for (int i = 0; i < 500 && number.getText().length() == 0; i++) {
            step();
        }
        assertTrue(number.getText().toString().endsWith("YC100001"));
        assertEquals(order.getString(R.string.status_nopay), ((TextView) order.findViewById(R.id.tv_order_state)).getText().toString());
        assertEquals(View.VISIBLE, order.findViewById(R.id.btn_pay).getVisibility());
    }

    @Test
    public void payWithoutARentQuoteIsRefused() throws Exception {
        backEnd.server.store.login(PHONE, "").addProperty("isRrepay", 1);
        UseCarActivity chooser = chooseAsGuest(2);
        chooser.findViewById(R.id.bt_by_car).performClick();
        dialogOk().performClick();
        Intent intent = nextStarted(chooser);
        backEnd.server.store.data.getAsJsonObject("fees").getAsJsonObject("ECON").remove("hourRent"); // the back end fails to quote the rent
        OrderSubmitActivity activity = Robolectric.buildActivity(OrderSubmitActivity.class, intent).setup().get();
        until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("获取订单租金数据失败:"));
        activity.findViewById(R.id.ll_order_return).performClick(); // a return branch, and pay all the same
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(AppConstants.EXTRA_BRANCH_NAME, "天安门广场网点").putExtra("branchId", "101"));
        activity.findViewById(R.id.tv_pay).performClick();
        assertEquals("获取订单租金数据失败", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unpaidUserGetsTheCarAtOnce() throws Exception {
        // isRrepay 0: UseCarActivity prices half an hour and orders itself; the first car needs no prepayment
        UseCarActivity chooser = chooseAsGuest(2);
        chooser.findViewById(R.id.bt_by_car).performClick();
        dialogOk().performClick();
        Intent next = nextStarted(chooser);
        assertEquals(CarControllerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("YC100001", next.getStringExtra(AppConstants.ORDER_NO));
        assertEquals(2001, next.getIntExtra(AppConstants.PUBLISH_VEHICLE_ID, 0));
    }

    @Test
    public void unverifiedUserIsSentToVerification() throws Exception {
        UseCarActivity chooser = chooseAsGuest(0);
        chooser.findViewById(R.id.bt_by_car).performClick();
        dialogOk().performClick();
        Intent next = shadowOf(chooser).getNextStartedActivity();
        assertEquals(AuthenticationNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("UseCarActivity", next.getStringExtra("turnTag"));
    }

    /**
     * The launcher's hourly map opens UseCarActivity with the cars nearest to the user (the two of
     * branch 101 first); choosing one as a guest opens the login, and the user logs in there.
     */
    private UseCarActivity chooseAsGuest(int verified) throws InterruptedException {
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
        backEnd.server.store.userByPhone(PHONE).addProperty("is_verfied", verified);
        backEnd.server.store.userByPhone(PHONE).addProperty("deposit", 2000);
        shadowOf(chooser).clearNextStartedActivities();
        return chooser;
    }

    private View menu() {
        return home.getSupportFragmentManager().findFragmentById(R.id.fl_menu).getView();
    }
}
