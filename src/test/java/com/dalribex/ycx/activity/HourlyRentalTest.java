package com.dalribex.ycx.activity;

import static com.dalribex.ycx.BackEnd.dialogOk;
import static com.dalribex.ycx.BackEnd.nextStarted;
import static com.dalribex.ycx.BackEnd.shown;
import static com.dalribex.ycx.BackEnd.step;
import static com.dalribex.ycx.BackEnd.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.dalribex.ycx.BackEnd;
import com.dalribex.ycx.R;
import com.dalribex.ycx.fragment.MapHourFragment;
import com.dalribex.ycx.fragment.MapMonthFragment;
import com.dalribex.ycx.fragment.OrderFinishedFragment;
import com.dalribex.ycx.net.result.FindBranchData;
import com.dalribex.ycx.stubs.CarBleModule;
import com.dalribex.ycx.stubs.server.RentalStore;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import cn.zaldarix.ble_control.service.BluetoothLeService;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Hourly rental from the launcher's hourly map against the back-end stand-in: a new user is sent to the
 * deposit; a user who has paid it books a car with the return branch picked in FindBranchActivity and
 * pays the booking from the balance, which refuses while the balance is short; a ride's doors are opened and
 * locked, the car is returned once it is back inside the return area, its bill is paid from the balance with a
 * coupon, and the finished order is evaluated. A month rental, with take and return branches picked on the
 * month tab, is priced from the fee table's monthRent and, returned at its return branch, billed with that month's money. An open order's return branch is changed on its map,
 * whose branch list waits for the first location fix; after the order's branch has closed, a return branch is still
 * chosen there from the list page or by a tap on the map. A failed fix on opening the return screen returns no car,
 * and a return refused twice leaves that screen usable.
 * Offline cars are opened and locked over Bluetooth, through BleController (a module of the cn.zaldarix kind)
 * and through BleClient, whose link that timed out is closed when the next press connects. A door press that the
 * system cancels leaves the doors to be opened.
 */
@RunWith(RobolectricTestRunner.class)
public class HourlyRentalTest {

    private static final String PHONE = "13900000031";
    @Rule
    public final BackEnd backEnd = new BackEnd(BackEnd.BEIJING);
    private MainActivity home;

    @Test
    public void newUserIsSentToTheDeposit() throws Exception {
        user().addProperty("is_verfied", 2);
        user().addProperty("totalFee", 800.0);
        UseCarActivity chooser = chooseAfterLogin();
        chooser.findViewById(R.id.bt_by_car).performClick();
        dialogOk().performClick();
        Intent next = nextStarted(chooser);
        assertEquals(DepositChargeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("500.0", next.getStringExtra("money"));
        // paid from the balance, the deposit lets the user take the car
        DepositChargeActivity deposit = Robolectric.buildActivity(DepositChargeActivity.class, next).setup().get();
        until(() -> ((TextView) deposit.findViewById(R.id.tv_ruyi_desc)).getText().toString().contains("800.00"));
        deposit.findViewById(R.id.act_balance_layout_btn_ruyi_pay).performClick();
        deposit.findViewById(R.id.act_balance_layout_btn_go_to_pay).performClick();
        dialogOk().performClick();
        until(deposit::isFinishing);
        ShadowDialog.reset();
        chooser.findViewById(R.id.bt_by_car).performClick();
        dialogOk().performClick(); // the billing notice, no deposit still to pay
        assertEquals(CarControllerActivity.class.getName(), nextStarted(chooser).getComponent().getClassName());
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MapHourFragment) {
                fragment.getView().findViewById(R.id.iv_person_service).performClick(); // 客服: the number the back end gave
            }
        }
        TextView ask = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message);
        assertEquals("确定拨打电话：400-000-0000", ask.getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        assertEquals("tel:400-000-0000", shadowOf(home).getNextStartedActivity().getDataString());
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
        TextView back = (TextView) order.findViewById(R.id.tv_order_returncar);
        for (int i = 0; i < 500 && back.getText().length() == 0; i++) {
            step();
        }
        assertTrue(back.getText().toString().startsWith("还车：北京南站网点"));
        assertEquals(order.getString(R.string.status_order), ((TextView) order.findViewById(R.id.tv_order_state)).getText().toString());
        order.findViewById(R.id.btn_look_contract).performClick(); // the booked order's contract, downloaded as a PDF
        Intent look = nextStarted(order);
        Robolectric.buildActivity(LookContractActivity.class, look).setup();
        File pdf = new File(Environment.getExternalStorageDirectory(), "com.dalribex.ycx/" + look.getStringExtra("orderNo") + ".pdf");
        String contract = "";
        for (int i = 0; i < 500 && !contract.endsWith("%%EOF\n"); i++) {
            step();
            contract = pdf.exists() ? new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1) : "";
        }
        assertTrue(contract.startsWith("%PDF-") && contract.contains("(Order No. " + look.getStringExtra("orderNo") + ")"));
        menu().findViewById(R.id.ll_purse).performClick(); // the wallet's 明细 lists the prepayment
        NewWalletActivity wallet = Robolectric.buildActivity(NewWalletActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        wallet.findViewById(R.id.tv_right).performClick();
        RechargeDetailsActivity details = Robolectric.buildActivity(RechargeDetailsActivity.class, nextStarted(wallet)).setup().get();
        assertTrue(shown(BackEnd.row(details, String.format("-%.2f", prepay)), "租车预付") != null);
    }

    @Test
    public void rideIsReturnedInsideTheAreaBilledPaidAndEvaluated() throws Exception {
        BluetoothAdapter.getDefaultAdapter().disable();
        JsonObject user = user();
        user.addProperty("is_verfied", 2);
        user.addProperty("deposit", 2000);
        user.addProperty("totalFee", 100.0);
        UseCarActivity chooser = chooseAfterLogin();
        chooser.findViewById(R.id.bt_by_car).performClick(); // a user who has not prepaid gets the first car at once
        dialogOk().performClick();
        CarControllerActivity car = Robolectric.buildActivity(CarControllerActivity.class, nextStarted(chooser)).setup().get();
        press(car, R.id.iv_unlock, "车门已开");
        press(car, R.id.iv_lock, "车门已锁");
        assertTrue(backEnd.server.store.locked("SN-0001"));
        car.findViewById(R.id.ll_parking).performClick(); // the branches to park at, the car's own first
        Intent parkingIntent = nextStarted(car);
        assertEquals("2001", parkingIntent.getStringExtra("publishVehicleId"));
        AMap parking = ((TextureMapView) Robolectric.buildActivity(ParkingBranchActivity.class, parkingIntent).setup().get()
                .findViewById(R.id.map)).getMap();
        for (int i = 0; i < 500 && parking.getMapScreenMarkers().isEmpty(); i++) {
            step();
        }
        assertEquals(2, parking.getMapScreenMarkers().size());
        assertTrue(((String) parking.getMapScreenMarkers().get(0).getObject()).startsWith("天安门广场网点,101,"));
        drive("39.865195", "116.378954"); // the car's module reports it at Beijing South, 4 km from its return branch
        press(car, R.id.iv_unlock, "车门已开"); // the car screen reloads the kilometres driven
        until(() -> "4公里".equals(((TextView) car.findViewById(R.id.tv_mileage)).getText().toString()));
        car.findViewById(R.id.iv_return_car).performClick();
        ConfirmReturnCarActivity confirm = Robolectric.buildActivity(ConfirmReturnCarActivity.class,
                shadowOf(car).getNextStartedActivity()).setup().get();
        confirm.findViewById(R.id.tv_return).performClick();
        View refusal = null;
        for (int i = 0; i < 500 && refusal == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            step();
            refusal = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.iv_title);
        }
        assertTrue(refusal != null); // outside the return area: the car can't be returned
        assertEquals(null, shadowOf(confirm).getNextStartedActivity());
        drive("39.903738", "116.397827"); // back at the branch
        Intent billIntent = bill(confirm);
        NewRechargePayActivity bill = Robolectric.buildActivity(NewRechargePayActivity.class, billIntent).setup().get();
        TextView total = (TextView) bill.findViewById(R.id.act_new_recharge_pay_text_payment);
        TextView coupons = (TextView) bill.findViewById(R.id.act_new_recharge_pay_text_can_use_coupon);
        for (int i = 0; i < 500 && coupons.getText().length() == 0; i++) {
            step();
        }
        assertEquals("2张优惠劵可用", coupons.getText().toString());
        double before = Double.parseDouble(total.getText().toString().replace("¥", ""));
        assertTrue(before > 25); // an hour (15) and the 9 km driven (1.2 a km), insurance and service
        bill.findViewById(R.id.act_new_recharge_pay_layout_btn_coupon).performClick();
        DiscountCouponActivity picker = Robolectric.buildActivity(DiscountCouponActivity.class,
                shadowOf(bill).getNextStartedActivity()).setup().get();
        View coupon = null;
        for (int i = 0; i < 500 && coupon == null; i++) {
            step();
            coupon = picker.findViewById(R.id.rl_coupon_parent);
        }
        while (!coupon.hasOnClickListeners()) {
            coupon = (View) coupon.getParent();
        }
        coupon.performClick(); // 新用户立减10元
        String start = total.getText().toString();
        for (int i = 0; i < 500 && start.equals(total.getText().toString()); i++) {
            step();
        }
        double after = Double.parseDouble(total.getText().toString().replace("¥", ""));
        assertEquals(before - 10, after, 0.001);
        bill.findViewById(R.id.act_new_balance_btn_confirm_pay).performClick();
        assertEquals(PaySucessForBalanceActivity.class.getName(), nextStarted(bill).getComponent().getClassName());
        assertEquals(100 - after, user.get("totalFee").getAsDouble(), 0.001);

        menu().findViewById(R.id.ll_order).performClick();
        LongOrderListActivity list = Robolectric.buildActivity(LongOrderListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        View row = null;
        for (int i = 0; i < 500 && row == null; i++) {
            step();
            for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof OrderFinishedFragment) {
                    row = fragment.getView().findViewById(R.id.itemtype1_btn);
                }
            }
        }
        row.performClick();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        View evaluate = detail.findViewById(R.id.btn_evaluate);
        for (int i = 0; i < 500 && evaluate.getVisibility() != View.VISIBLE; i++) {
            step();
        }
        assertEquals(detail.getString(R.string.status_finish), ((TextView) detail.findViewById(R.id.tv_order_state)).getText().toString());
        detail.findViewById(R.id.btn_route_detail).performClick(); // the trip page, fetched as its WebView would
        Intent routeIntent = nextStarted(detail);
        WebView web = (WebView) Robolectric.buildActivity(RouteDetailActivity.class, routeIntent).setup().get().findViewById(R.id.web_view);
        try (Scanner page = new Scanner(new URL(shadowOf(web).getLastLoadedUrl()).openStream(), "UTF-8")) {
            String html = page.useDelimiter("\\A").next();
            assertTrue(html.contains("订单号：" + routeIntent.getStringExtra("OrderNo")) && html.contains("京A·D1234"));
        }
        evaluate.performClick();
        DialogFragment sheet = null;
        for (int i = 0; i < 500 && sheet == null; i++) {
            step();
            sheet = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("EvaluateFragment");
        }
        ((RatingBar) sheet.getDialog().findViewById(R.id.rb_car)).setRating(5);
        sheet.getDialog().findViewById(R.id.tv_commit).performClick();
        for (int i = 0; i < 500 && evaluate.getVisibility() == View.VISIBLE; i++) {
            step();
        }
        assertEquals(View.GONE, evaluate.getVisibility());
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void doorsOpenAfterAPressTheSystemCancelled() throws Exception {
        BluetoothAdapter.getDefaultAdapter().disable();
        CarControllerActivity car = Robolectric.buildActivity(CarControllerActivity.class, bookedAtOnce()).setup().get();
        View open = car.findViewById(R.id.iv_unlock);
        open.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        open.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_CANCEL, 0, 0, 0)); // a call takes the screen mid-press
        press(car, R.id.iv_unlock, "车门已开");
        assertFalse(backEnd.server.store.locked("SN-0001"));
    }

    @Test
    public void monthRentalIsPricedFromMonthRentWithPickedBranches() throws Exception {
        JsonObject user = user();
        user.addProperty("is_verfied", 2);
        user.addProperty("deposit", 2000);
        user.addProperty("isRrepay", 1);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((TabLayout) home.findViewById(R.id.main_tabs)).getTabAt(2).select();
        View month = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MapMonthFragment) {
                month = fragment.getView();
            }
        }
        month.findViewById(R.id.ll_return_car).performClick(); // no take branch yet
        assertEquals("请先选择取车网点", ShadowToast.getTextOfLatestToast());
        pickBranch(month.findViewById(R.id.ll_take_car), 0, "天安门广场网点");
        pickBranch(month.findViewById(R.id.ll_return_car), 1, "北京南站网点");
        assertEquals("北京南站网点", ((TextView) month.findViewById(R.id.tv_return_car)).getText().toString());
        month.findViewById(R.id.bt_use_car).performClick();
        UseCarActivity chooser = logInOn(Robolectric.buildActivity(UseCarActivity.class, shadowOf(home).getNextStartedActivity()).setup().get());
        chooser.findViewById(R.id.bt_by_car).performClick();
        dialogOk().performClick();
        OrderSubmitActivity submit = Robolectric.buildActivity(OrderSubmitActivity.class, nextStarted(chooser)).setup().get();
        TextView rental = (TextView) submit.findViewById(R.id.tv_order_rental);
        for (int i = 0; i < 500 && !rental.getText().toString().contains("2800"); i++) {
            step();
        }
        assertEquals("2800.00", rental.getText().toString()); // 30 days: one month of the economy car's monthRent
        assertEquals("天安门广场网点", ((TextView) submit.findViewById(R.id.tv_order_takecar)).getText().toString());
        assertEquals("北京南站网点", ((TextView) submit.findViewById(R.id.tv_order_returncar)).getText().toString());
        submit.findViewById(R.id.tv_pay).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, nextStarted(submit)).setup().get();
        TextView back = (TextView) order.findViewById(R.id.tv_order_returncar);
        for (int i = 0; i < 500 && back.getText().length() == 0; i++) {
            step();
        }
        assertTrue(back.getText().toString().startsWith("还车：北京南站网点"));
        order.findViewById(R.id.btn_use_car).performClick();
        CarControllerActivity car = Robolectric.buildActivity(CarControllerActivity.class, nextStarted(order)).setup().get();
        press(car, R.id.iv_unlock, "车门已开"); // the first opening starts the month
        until(() -> "还车".contentEquals(((TextView) car.findViewById(R.id.tv_btn_bottom)).getText()));
        drive("39.865195", "116.378954"); // parked at the return branch
        car.findViewById(R.id.iv_return_car).performClick();
        Intent billIntent = bill(Robolectric.buildActivity(ConfirmReturnCarActivity.class,
                shadowOf(car).getNextStartedActivity()).setup().get());
        TextView total = (TextView) Robolectric.buildActivity(NewRechargePayActivity.class, billIntent).setup().get()
                .findViewById(R.id.act_new_recharge_pay_text_payment);
        until(() -> total.getText().length() > 0);
        assertTrue(Double.parseDouble(total.getText().toString()) > 2800); // the month's 2800, not an hour of hourRent
    }

    @Test
    public void returnBranchOfAnOpenOrderIsChanged() throws Exception {
        bookedAtOnce(); // to go back to the car's own branch
        menu().findViewById(R.id.ll_order).performClick();
        LongOrderListActivity list = Robolectric.buildActivity(LongOrderListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ChangeReturnActivity map = changeReturn(list);
        map.findViewById(R.id.to_change_list).performClick(); // the list waits for the place, which comes a second after opening
        assertEquals(null, shadowOf(map).getNextStartedActivity());
        for (int i = 0; i < 100; i++) { // the place, then the branches around it
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            step();
        }
        pickOnListPage(map, 1);
        map.findViewById(R.id.btn_ok_change).performClick();
        for (int i = 0; i < 500 && !map.isFinishing(); i++) {
            step();
        }
        assertEquals("还车网点已变更为北京南站网点", ShadowToast.getTextOfLatestToast());
        list.findViewById(R.id.itemtype1_btn).performClick();
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        TextView back = (TextView) order.findViewById(R.id.tv_order_returncar);
        for (int i = 0; i < 500 && back.getText().length() == 0; i++) {
            step();
        }
        assertTrue(back.getText().toString().startsWith("还车：北京南站网点"));
    }

    @Test
    public void returnBranchIsChosenAfterTheOrdersBranchHasClosed() throws Exception {
        bookedAtOnce(); // taken at and to go back to 天安门广场网点
        synchronized (backEnd.server.store) { // which then closes, so the map's branch list lacks it
            JsonArray branches = backEnd.server.store.data.getAsJsonArray("branches");
            for (int i = branches.size() - 1; i >= 0; i--) {
                if ("101".equals(branches.get(i).getAsJsonObject().get("branchId").getAsString())) {
                    branches.remove(i);
                }
            }
        }
        menu().findViewById(R.id.ll_order).performClick();
        LongOrderListActivity list = Robolectric.buildActivity(LongOrderListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ChangeReturnActivity map = changeReturn(list);
        for (int i = 0; i < 100; i++) { // the place, then the branches around it
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            step();
        }
        TextView chosen = (TextView) map.findViewById(R.id.tv_change_address);
        Intent picked = pickOnListPage(map, 0); // a branch picked from the list page
        assertEquals(picked.getStringExtra("branchName"), chosen.getText().toString());
        map.findViewById(R.id.btn_cancel_change).performClick(); // and instead a branch tapped on the map
        MapView view = (MapView) map.findViewById(R.id.change_return);
        for (Marker marker : view.getMap().getMapScreenMarkers()) {
            if ("北京南站网点".equals(((FindBranchData.DataBean) marker.getObject()).getBranchName())) {
                view.getMap().moveCamera(CameraUpdateFactory.changeLatLng(marker.getPosition()));
            }
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        assertEquals("北京南站网点", chosen.getText().toString());
        assertEquals("北京南站网点", ((TextView) map.findViewById(R.id.to_change_list)).getText().toString());
    }

    @Test
    public void failedLocationFixOnOpeningTheReturnScreenLeavesTheCarInUse() throws Exception {
        BluetoothAdapter.getDefaultAdapter().disable();
        CarControllerActivity car = Robolectric.buildActivity(CarControllerActivity.class, bookedAtOnce()).setup().get();
        press(car, R.id.iv_unlock, "车门已开"); // the ride starts, parked at its return branch
        until(() -> "还车".contentEquals(((TextView) car.findViewById(R.id.tv_btn_bottom)).getText()));
        car.findViewById(R.id.iv_return_car).performClick();
        System.clearProperty("ycx.location"); // the phone finds no place
        ConfirmReturnCarActivity confirm = Robolectric.buildActivity(ConfirmReturnCarActivity.class,
                shadowOf(car).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 100 && !backEnd.server.store.locked("SN-0001"); i++) { // the fix fails after a second
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            step();
        }
        System.setProperty("ycx.location", BackEnd.BEIJING);
        assertFalse(backEnd.server.store.locked("SN-0001")); // no RETURN_CAR command without 确认还车
        assertEquals(null, shadowOf(confirm).getNextStartedActivity());
    }

    @Test
    public void aSecondRefusedReturnLeavesTheReturnScreenUsable() throws Exception {
        BluetoothAdapter.getDefaultAdapter().disable();
        ActivityController<CarControllerActivity> carScreen = Robolectric.buildActivity(CarControllerActivity.class, bookedAtOnce()).setup();
        CarControllerActivity car = carScreen.get();
        press(car, R.id.iv_unlock, "车门已开"); // the ride starts, parked at its return branch
        until(() -> "还车".contentEquals(((TextView) car.findViewById(R.id.tv_btn_bottom)).getText()));
        car.findViewById(R.id.iv_return_car).performClick();
        ConfirmReturnCarActivity confirm = Robolectric.buildActivity(ConfirmReturnCarActivity.class,
                shadowOf(car).getNextStartedActivity()).setup().get();
        carScreen.pause().stop(); // under the return screen
        for (JsonElement c : backEnd.server.store.data.getAsJsonArray("cars")) {
            c.getAsJsonObject().addProperty("offline", true); // its module drops off the network, so the return command is refused
        }
        View returnCar = confirm.findViewById(R.id.tv_return);
        for (int tap = 0; tap < 2; tap++) {
            returnCar.performClick();
            for (int i = 0; i < 500 && !returnCar.isClickable(); i++) { // until the refusal
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                step();
            }
        }
        for (int i = 0; i < 50; i++) { // the car's device answers
            step();
        }
        assertTrue(ShadowDialog.getShownDialogs().stream() // no spinner left over the screen
                .noneMatch(d -> d.isShowing() && !(d instanceof AlertDialog)));
    }

    @Test
    public void offlineCarOfTheSecondModuleKindOpensAndLocksOverBluetooth() throws Exception {
        Application app = bluetoothOn();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothLeService.class),
                Robolectric.setupService(BluetoothLeService.class).onBind(null));
        CarBleModule module = new CarBleModule("AABBCCDDEE05", 13572468);
        CarControllerActivity car = offlineCar(4, "沪B·F2468"); // the back end answers 199: BleController
        touch(car, R.id.iv_unlock);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:05");
        connect(device, module);
        waitForToast("车门已开");
        assertTrue(module.doorOpen);
        assertFalse(backEnd.server.store.locked("SN-0005"));

        touch(car, R.id.iv_lock);
        waitForToast("车门已锁");
        assertFalse(module.doorOpen);
        assertTrue(backEnd.server.store.locked("SN-0005"));
    }

    @Test
    public void offlineCarOfTheFirstModuleKindOpensAndLocksOverBluetooth() throws Exception {
        bluetoothOn();
        CarBleModule module = new CarBleModule("ZXT0004", "A1B2C3D4");
        CarControllerActivity car = offlineCar(3, "沪B·D1357"); // the back end answers 200: BleClient
        for (int i = 0; i < 100; i++) { // GET_ZXT_BLUETOOTH_DATA gives the module's name and key
            step();
        }
        touch(car, R.id.iv_unlock);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:04");
        shadowOf(device).setName(module.name);
        connect(device, module);
        waitForToast("开门成功");
        assertTrue(module.doorOpen);

        touch(car, R.id.iv_lock);
        waitForToast("关门成功");
        assertFalse(module.doorOpen);
    }

    @Test
    public void aBluetoothLinkThatTimedOutIsClosedWhenTheNextPressConnects() throws Exception {
        bluetoothOn();
        CarBleModule module = new CarBleModule("ZXT0004", "A1B2C3D4");
        CarControllerActivity car = offlineCar(3, "沪B·D1357");
        for (int i = 0; i < 100; i++) {
            step();
        }
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:04");
        shadowOf(device).setName(module.name);
        touch(car, R.id.iv_unlock);
        ShadowBluetoothGatt first = found(device); // the module doesn't answer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        waitForToast("连接超时");
        Thread.sleep(1000); // the app takes a device found again within a second, by the wall clock, as a repeat
        touch(car, R.id.iv_unlock);
        connect(device, module);
        waitForToast("开门成功");
        assertTrue(first.isClosed());
    }

    private static Application bluetoothOn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.BLUETOOTH");
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter.getDefaultAdapter().enable();
        return app;
    }

    /**
     * From the launcher, the car at this place of UseCarActivity's list, whose network module is offline, is
     * booked at once; a press on "open" goes to the back end, which sends the user to Bluetooth.
     */
    private CarControllerActivity offlineCar(int place, String licence) throws InterruptedException {
        JsonObject user = user();
        user.addProperty("is_verfied", 2);
        user.addProperty("deposit", 2000);
        UseCarActivity chooser = chooseAfterLogin();
        ((ViewPager) chooser.findViewById(R.id.vp_usercar)).setCurrentItem(place);
        chooser.findViewById(R.id.bt_by_car).performClick();
        dialogOk().performClick();
        CarControllerActivity car = Robolectric.buildActivity(CarControllerActivity.class, nextStarted(chooser)).setup().get();
        TextView shown = (TextView) car.findViewById(R.id.tv_call_licence);
        for (int i = 0; i < 500 && !licence.contentEquals(shown.getText()); i++) {
            step();
        }
        assertEquals(licence, shown.getText().toString());
        touch(car, R.id.iv_unlock);
        AlertDialog prompt = null;
        for (int i = 0; i < 500 && prompt == null; i++) {
            step();
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            boolean bluetooth = latest != null && car.getString(R.string.please_use_bluetooth).contentEquals(shadowOf(latest).getMessage());
            prompt = bluetooth ? latest : null;
        }
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        step(); // the dialog's button reaches its listener through the looper
        return car;
    }

    /** The phone's scan finds the module's device, connects, and the module answers behind its GATT link. */
    private static void connect(BluetoothDevice device, CarBleModule module) throws InterruptedException {
        ShadowBluetoothGatt gatt = found(device);
        gatt.setGattCallback(module.attach(gatt.getGattCallback()));
        gatt.addDiscoverableService(module.service);
        gatt.notifyConnection(device.getAddress());
    }

    /** The phone's scan finds the device; the link the app opens to it. */
    private static ShadowBluetoothGatt found(BluetoothDevice device) throws InterruptedException {
        ShadowBluetoothAdapter adapter = shadowOf(BluetoothAdapter.getDefaultAdapter());
        for (int i = 0; i < 500 && adapter.getLeScanCallbacks().isEmpty(); i++) {
            step();
        }
        adapter.getLeScanCallbacks().iterator().next().onLeScan(device, -50, new byte[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        List<BluetoothGatt> links = shadowOf(device).getBluetoothGatts();
        return shadowOf(links.get(links.size() - 1));
    }

    /** The month tab's take or return row opens FindBranchActivity, where the user picks the row at this place. */
    private void pickBranch(View row, int place, String name) throws InterruptedException {
        row.performClick();
        assertEquals(name, pickOnFindBranch(home, place).getStringExtra("branchName"));
    }

    private JsonObject user() {
        return backEnd.server.store.login(PHONE, "");
    }

    /** A verified user whose deposit is paid books the branch's first car at once; the screen that follows. */
    private Intent bookedAtOnce() throws InterruptedException {
        JsonObject user = user();
        user.addProperty("is_verfied", 2);
        user.addProperty("deposit", 2000);
        UseCarActivity chooser = chooseAfterLogin();
        chooser.findViewById(R.id.bt_by_car).performClick();
        dialogOk().performClick();
        return nextStarted(chooser);
    }

    /** Once the order list shows the open order, its 变更还车网点 opens the change-of-return map. */
    private static ChangeReturnActivity changeReturn(LongOrderListActivity list) throws InterruptedException {
        View change = null;
        for (int i = 0; i < 500 && change == null; i++) {
            step();
            change = list.findViewById(R.id.order_list_change);
        }
        change.performClick();
        return Robolectric.buildActivity(ChangeReturnActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    /** The map's branch list opens the list page, whose row is chosen and handed back to the map; the page's result. */
    private static Intent pickOnListPage(ChangeReturnActivity map, int row) throws InterruptedException {
        map.findViewById(R.id.to_change_list).performClick();
        return pickOnFindBranch(map, row);
    }

    /** FindBranchActivity, just started by this screen: the user picks the row at this place, and the screen gets it; the page's result. */
    private static Intent pickOnFindBranch(Activity from, int place) throws InterruptedException {
        Intent pick = shadowOf(from).getNextStartedActivity();
        FindBranchActivity find = Robolectric.buildActivity(FindBranchActivity.class, pick).setup().get();
        ListView rows = (ListView) find.findViewById(R.id.lv_location);
        for (int i = 0; i < 500 && rows.getAdapter().getCount() == 0; i++) {
            step();
        }
        rows.performItemClick(rows.getAdapter().getView(place, null, rows), place, place);
        shadowOf(from).receiveResult(pick, Activity.RESULT_OK, shadowOf(find).getResultIntent());
        return shadowOf(find).getResultIntent();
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
        return logInOn(Robolectric.buildActivity(UseCarActivity.class, shadowOf(home).getNextStartedActivity()).setup().get());
    }

    /** Once UseCarActivity lists two cars, choosing one opens the login, where the user logs in. */
    private UseCarActivity logInOn(UseCarActivity chooser) throws InterruptedException {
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

    /** The car's module reports a new place. */
    private void drive(String lat, String lng) {
        backEnd.server.store.list("carPositions").add(RentalStore.obj("sn", "SN-0001", "lat", lat, "lng", lng));
    }

    /** The return confirmed, and the bill screen it opens. */
    private static Intent bill(ConfirmReturnCarActivity confirm) throws Exception {
        confirm.findViewById(R.id.tv_return).performClick();
        Intent billIntent = null;
        for (int i = 0; i < 500 && billIntent == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            step();
            billIntent = shadowOf(confirm).getNextStartedActivity();
        }
        return billIntent;
    }

    /** A full press on the car screen's button, and the toast the answer brings. */
    private static void press(CarControllerActivity car, int button, String toast) throws InterruptedException {
        touch(car, button);
        waitForToast(toast);
    }

    private static void touch(CarControllerActivity car, int button) {
        car.findViewById(button).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        car.findViewById(button).dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static void waitForToast(String toast) throws InterruptedException {
        for (int i = 0; i < 500 && !toast.equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            step();
        }
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private View menu() {
        return home.getSupportFragmentManager().findFragmentById(R.id.fl_menu).getView();
    }
}
