package com.dalribex.ycx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalribex.ycx.BackEnd;
import com.dalribex.ycx.R;
import com.dalribex.ycx.fragment.NewLongFragment;
import com.dalribex.ycx.stubs.server.RentalStore;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The 大小客车 tab of the launcher, as a new user books a bus or van for days: a pick-up branch and a car
 * there, or a delivery address and a car type; LongOrderDetailActivity prices the order, which is paid
 * by balance; the tab then shows the rental, whose car is opened (also after a press that the system
 * cancels), renewed, changed and returned.
 */
@RunWith(RobolectricTestRunner.class)
public class LongRentTest {

    private static final String PHONE = "13900000031";
    @Rule
    public final BackEnd backEnd = new BackEnd(BackEnd.BEIJING);
    private ActivityController<MainActivity> launcher;
    private View tab;

    @Test
    public void bookAtABranchPayByBalanceAndOpenTheCar() throws Exception {
        openTabAndLogIn();
        backEnd.server.store.userByPhone(PHONE).addProperty("totalFee", 1000.0);
        tab.findViewById(R.id.text_btn_use_car).performClick();
        assertEquals("请先选择取车网点", ShadowToast.getTextOfLatestToast());

        tab.findViewById(R.id.text_get_car_dot).performClick();
        SelectBranchListActivity branches = start(SelectBranchListActivity.class, shadowOf(launcher.get()).getNextStartedActivity());
        ListView list = (ListView) branches.findViewById(R.id.list_view_address);
        for (int i = 0; i < 500 && (list.getAdapter() == null || list.getAdapter().getCount() < 2); i++) {
            tick();
        }
        View row = list.getAdapter().getView(1, null, list); // the first region's first branch
        assertEquals("北京站客车网点", ((TextView) row.findViewById(R.id.text_branch_name)).getText().toString());
        assertEquals("2辆", ((TextView) row.findViewById(R.id.text_veh_num)).getText().toString());
        row.performClick();
        SelectCarActivity cars = start(SelectCarActivity.class, shadowOf(branches).getNextStartedActivity());
        ListView carList = carList(cars, 0);
        assertEquals(2, carList.getAdapter().getCount());
        carList.performItemClick(null, 1, 0); // the van 京B·V4002
        for (int i = 0; i < 500 && !cars.isFinishing(); i++) {
            tick();
        }
        assertTrue(branches.isFinishing());

        refreshTab();
        TextView pick = (TextView) tab.findViewById(R.id.text_get_car_dot);
        waitFor(pick, "北京站客车网点");
        assertEquals("京B·V4002", ((TextView) tab.findViewById(R.id.text_veh_num)).getText().toString());
        Thread.sleep(1000); // the button takes no second tap within a second
        tab.findViewById(R.id.text_btn_use_car).performClick();
        LongOrderDetailActivity detail = start(LongOrderDetailActivity.class, nextStarted(launcher.get()));
        // two days of 380 and of 40 insurance, and the service charge
        waitFor(detail.mTvMoney, "合计：890.0");
        detail.findViewById(R.id.btn_submit).performClick();
        Intent payIntent = nextStarted(detail);
        assertEquals("B", payIntent.getStringExtra("use_type"));
        NewRechargePayActivity pay = start(NewRechargePayActivity.class, payIntent);
        waitFor((TextView) pay.findViewById(R.id.act_new_recharge_pay_text_total_money), "890.00");
        pay.findViewById(R.id.act_new_balance_btn_confirm_pay).performClick();
        assertEquals(PaySucessForBalanceActivity.class.getName(), nextStarted(pay).getComponent().getClassName());
        assertEquals(110.0, backEnd.server.store.userByPhone(PHONE).get("totalFee").getAsDouble(), 0.001);

        refreshTab();
        waitFor((TextView) tab.findViewById(R.id.text_car_num), "京B·V4002");
        assertEquals(View.VISIBLE, tab.findViewById(R.id.layout_has_order).getVisibility());
        tab.findViewById(R.id.text_btn_car_controller).performClick();
        LongCarControllerActivity controller = start(LongCarControllerActivity.class, shadowOf(launcher.get()).getNextStartedActivity());
        waitFor((TextView) controller.findViewById(R.id.tv_call_licence), "京B·V4002");
        View open = controller.findViewById(R.id.iv_unlock);
        open.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        open.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 0, 0, 0));
        for (int i = 0; i < 500 && !"车门已开".equals(ShadowToast.getTextOfLatestToast()); i++) {
            tick();
        }
        assertEquals("车门已开", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookACarTypeDeliveredToAnAddress() throws Exception {
        openTabAndLogIn();
        tab.findViewById(R.id.image_btn_send_car).performClick();
        tab.findViewById(R.id.text_get_car_dot).performClick();
        SendCarBranchActivity map = start(SendCarBranchActivity.class, shadowOf(launcher.get()).getNextStartedActivity());
        for (int i = 0; i < 20; i++) {
            tick(); // the delivery fences arrive
        }
        map.findViewById(R.id.layout_btn_search).performClick();
        SendCarSearchActivity search = start(SendCarSearchActivity.class, shadowOf(map).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.et_search)).setText("天安门");
        ListView places = (ListView) search.findViewById(R.id.list_view_address);
        for (int i = 0; i < 500 && places.getAdapter().getCount() == 0; i++) {
            tick();
        }
        places.performItemClick(null, 0, 0);
        Intent choose = shadowOf(search).getNextStartedActivity();
        assertEquals("天安门广场", choose.getStringExtra("sendCarAddress"));
        SelectCarActivity types = start(SelectCarActivity.class, choose);
        ListView typeList = carList(types, 0);
        assertEquals(2, typeList.getAdapter().getCount()); // the city's two car types
        typeList.performItemClick(null, 1, 0);
        for (int i = 0; i < 500 && !map.isFinishing(); i++) {
            tick();
        }
        assertTrue(search.isFinishing() && types.isFinishing());

        refreshTab();
        waitFor((TextView) tab.findViewById(R.id.text_get_car_dot), "天安门广场");
        assertEquals("金杯海狮面包车", ((TextView) tab.findViewById(R.id.text_veh_type_type)).getText().toString());
        tab.findViewById(R.id.text_btn_use_car).performClick();
        LongOrderDetailActivity detail = start(LongOrderDetailActivity.class, nextStarted(launcher.get()));
        // two days of 380 and of 40 insurance, the service charge and the delivery
        waitFor(detail.mTvMoney, "合计：990.0");
        View service = BackEnd.row(detail, "不计免赔"); // a tap on its row, two days of 30
        detail.mServiceListView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, service.getTop() + 5, 0));
        detail.mServiceListView.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, service.getTop() + 5, 0));
        waitFor(detail.mTvMoney, "合计：1050.0");
        refreshTab();
        waitFor((TextView) tab.findViewById(R.id.text_btn_use_car), "订单详情");

        // paid and not yet taken, the order is cancelled from the car's controller, its money back
        backEnd.server.store.userByPhone(PHONE).addProperty("totalFee", 1050.0);
        detail.findViewById(R.id.btn_submit).performClick();
        NewRechargePayActivity pay = start(NewRechargePayActivity.class, nextStarted(detail));
        waitFor((TextView) pay.findViewById(R.id.act_new_recharge_pay_text_total_money), "1050.00");
        pay.findViewById(R.id.act_new_balance_btn_confirm_pay).performClick();
        nextStarted(pay);
        refreshTab();
        tab.findViewById(R.id.text_btn_car_controller).performClick();
        LongCarControllerActivity controller = start(LongCarControllerActivity.class, shadowOf(launcher.get()).getNextStartedActivity());
        waitFor((TextView) controller.findViewById(R.id.tv_btn_bottom), "取消订单");
        controller.findViewById(R.id.iv_return_car).performClick();
        BackEnd.dialogOk().performClick();
        for (int i = 0; i < 500 && !controller.isFinishing(); i++) {
            tick();
        }
        assertEquals(1050.0, backEnd.server.store.userByPhone(PHONE).get("totalFee").getAsDouble(), 0.001);
    }

    @Test
    public void doorsOpenAfterAPressTheSystemCancelled() throws Exception {
        openTabAndLogIn();
        renting("4001", "41");
        refreshTab();
        tab.findViewById(R.id.text_btn_car_controller).performClick();
        LongCarControllerActivity controller = start(LongCarControllerActivity.class, shadowOf(launcher.get()).getNextStartedActivity());
        waitFor((TextView) controller.findViewById(R.id.tv_call_licence), "京B·K4001");
        View open = controller.findViewById(R.id.iv_unlock);
        open.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        open.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_CANCEL, 0, 0, 0)); // a call takes the screen mid-press
        open.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        open.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 0, 0, 0));
        for (int i = 0; i < 500 && !"车门已开".equals(ShadowToast.getTextOfLatestToast()); i++) {
            tick();
        }
        assertEquals("车门已开", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void renewTheRentalAndPayForIt() throws Exception {
        openTabAndLogIn();
        JsonObject order = renting("4001", "41");
        backEnd.server.store.userByPhone(PHONE).addProperty("totalFee", 40000.0);
        refreshTab();
        waitFor((TextView) tab.findViewById(R.id.text_car_num), "京B·K4001");
        tab.findViewById(R.id.text_btn_renewal).performClick();
        launcher.get().findViewById(R.id.tv_finish).performClick(); // the picker opens at the latest renewal: 30 days on
        Intent renewal = nextStarted(launcher.get());
        assertEquals("C", renewal.getStringExtra("longType"));
        LongOrderDetailActivity detail = start(LongOrderDetailActivity.class, renewal);
        // 30 days of 1200 and of 40 insurance, less the event for 3 days or more
        waitFor(detail.mTvMoney, "合计：37150.0");
        detail.findViewById(R.id.btn_submit).performClick();
        NewRechargePayActivity pay = start(NewRechargePayActivity.class, nextStarted(detail));
        waitFor((TextView) pay.findViewById(R.id.act_new_recharge_pay_text_total_money), "37150.00");
        pay.findViewById(R.id.act_new_balance_btn_confirm_pay).performClick();
        assertEquals(PaySucessForBalanceActivity.class.getName(), nextStarted(pay).getComponent().getClassName());

        LongOrderListActivity list = orders(0);
        View row = list.findViewById(R.id.itemtype1_btn);
        assertEquals("续租", ((TextView) list.findViewById(R.id.order_long_type)).getText().toString());
        row.performClick();
        RenewalOrderDetailActivity renewed = start(RenewalOrderDetailActivity.class, shadowOf(list).getNextStartedActivity());
        waitFor((TextView) renewed.findViewById(R.id.tv_return_model_and_date), "网点还车 " + order.get("endTime").getAsString());
        assertEquals(RentalStore.obj("status", 4, "totalFee", 2850.0).toString(), RentalStore.obj("status",
                order.get("status"), "totalFee", backEnd.server.store.userByPhone(PHONE).get("totalFee")).toString());
    }

    @Test
    public void changeTheCarThenReturnIt() throws Exception {
        openTabAndLogIn();
        JsonObject order = renting("4002", "42");
        LongOrderListActivity list = orders(0);
        list.findViewById(R.id.itemtype1_btn).performClick();
        LongOrderDetailActivity detail = start(LongOrderDetailActivity.class, shadowOf(list).getNextStartedActivity());
        detail.findViewById(R.id.btn_change_car).performClick();
        ChangeCarActivity change = start(ChangeCarActivity.class, shadowOf(detail).getNextStartedActivity());
        ((EditText) change.findViewById(R.id.et_change_reason)).setText("空调故障");
        change.findViewById(R.id.tv_return_confirm).performClick();
        for (int i = 0; i < 500 && !change.isFinishing(); i++) {
            tick();
        }
        assertEquals("换车成功", ShadowToast.getTextOfLatestToast());

        refreshTab();
        waitFor((TextView) tab.findViewById(R.id.text_car_num), "京B·V4003"); // the other van, at the other branch
        tab.findViewById(R.id.text_btn_car_controller).performClick();
        LongCarControllerActivity controller = start(LongCarControllerActivity.class, shadowOf(launcher.get()).getNextStartedActivity());
        waitFor((TextView) controller.findViewById(R.id.tv_call_licence), "京B·V4003");
        controller.findViewById(R.id.iv_return_car).performClick();
        ConfirmReturnCarActivity confirm = start(ConfirmReturnCarActivity.class, shadowOf(controller).getNextStartedActivity());
        confirm.findViewById(R.id.tv_return).performClick();
        Intent returned = nextStarted(confirm);
        assertEquals(LongOrderDetailActivity.class.getName(), returned.getComponent().getClassName());
        assertEquals(6, order.get("status").getAsInt());
        waitFor(start(LongOrderDetailActivity.class, returned).mTvPickNameAndDate, "取车：北京站客车网点 " + order.get("startTime").getAsString());

        list = orders(1);
        assertEquals("已完成", ((TextView) list.findViewById(R.id.order_list_status)).getText().toString());
        assertEquals("京B·V4003", ((TextView) list.findViewById(R.id.text_car_num)).getText().toString());
    }

    /** A rental the user has paid for, from yesterday to tomorrow, as the stand-in keeps it. */
    private JsonObject renting(String car, String type) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:00");
        long now = System.currentTimeMillis();
        JsonObject order = RentalStore.obj("orderNo", "LC100001", "userId", backEnd.server.store.userByPhone(PHONE).get("user_id"),
                "status", 4, "createTime", format.format(new Date(now - 86400000L)), "startTime", format.format(new Date(now - 86400000L)),
                "endTime", format.format(new Date(now + 86400000L)), "vehiclePublishId", car, "branchId", "301",
                "companyVehicleTypeId", type, "isSendCar", 0, "sendCarAddress", "", "returnAddress", "", "totalMoney", 1000.0);
        backEnd.server.store.list("longOrders").add(order);
        return order;
    }

    /** The drawer's 大小客车订单, on its in-progress (0) or finished (1) page, once a row is shown. */
    private LongOrderListActivity orders(int page) throws InterruptedException {
        launcher.get().findViewById(R.id.tv_menu).performClick(); // the drawer's items answer once it opens
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            ((DrawerLayout) launcher.get().findViewById(R.id.drawer_layout)).computeScroll();
        }
        launcher.get().getSupportFragmentManager().findFragmentById(R.id.fl_menu).getView().findViewById(R.id.ll_long_order).performClick();
        LongOrderListActivity list = start(LongOrderListActivity.class, shadowOf(launcher.get()).getNextStartedActivity());
        ((ViewPager) list.findViewById(R.id.order_viewpager)).setCurrentItem(page);
        View pageView = list.getSupportFragmentManager().getFragments().get(page).getView();
        for (int i = 0; i < 500 && pageView.findViewById(R.id.itemtype1_btn) == null; i++) {
            tick();
        }
        return list;
    }

    /** Opens the launcher's 大小客车 tab, where choosing a branch as a guest opens the login. */
    private void openTabAndLogIn() throws InterruptedException {
        launcher = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabLayout) launcher.get().findViewById(R.id.main_tabs)).getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (Fragment fragment : launcher.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewLongFragment) {
                tab = fragment.getView();
            }
        }
        tab.findViewById(R.id.text_get_car_dot).performClick();
        backEnd.logIn(start(LoginActivity.class, shadowOf(launcher.get()).getNextStartedActivity()), PHONE);
        shadowOf(launcher.get()).clearNextStartedActivities();
    }

    /** The user comes back to the launcher: the tab asks the stand-in again. */
    private void refreshTab() throws InterruptedException {
        launcher.pause().resume();
        for (int i = 0; i < 50; i++) {
            tick();
        }
    }

    private ListView carList(SelectCarActivity cars, int page) throws InterruptedException {
        ViewPager pager = (ViewPager) cars.findViewById(R.id.order_viewpager);
        pager.setCurrentItem(page);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = null;
        for (int i = 0; i < 500 && (list == null || list.getAdapter().getCount() == 0); i++) {
            tick();
            List<Fragment> fragments = cars.getSupportFragmentManager().getFragments();
            list = (ListView) fragments.get(page).getView().findViewById(R.id.list_view_car);
        }
        return list;
    }

    /** Lets the stand-in answer and the main looper's clock run on a little (the place comes after a second). */
    private static void tick() throws InterruptedException {
        BackEnd.step();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            tick();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    private static void waitFor(TextView view, String text) throws InterruptedException {
        for (int i = 0; i < 500 && !text.contentEquals(view.getText()); i++) {
            tick();
        }
        assertEquals(text, view.getText().toString());
    }
}
