package com.dalribex.ycx.activity;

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
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalribex.ycx.BackEnd;
import com.dalribex.ycx.R;
import com.dalribex.ycx.fragment.MapHourFragment;
import com.dalribex.ycx.net.api.ServerApi;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import cn.zaldarix.ble_control.service.BluetoothLeService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * An owner (the stand-in's owner.json ties two cars to the phone 13800000501) works their cars from
 * the launcher's drawer: 业主权限 lists them, adds a car (a wrong plate is refused), and a car's
 * detail takes it offline and online, opens and closes its doors, starts and ends a business use and
 * shows its history orders. 车主入驻 lists the same cars with their own controls and orders, and
 * its add-car page, like the share page, comes from the back end. A second page of history orders
 * comes below the first. A hold on the car control screen that the system cancels leaves its controls
 * working, and a door command refused after the owner left that screen is only shown. Its return button works again
 * after the return's dialog is cancelled or the return is refused, and a door command over Bluetooth shows its result.
 */
@RunWith(RobolectricTestRunner.class)
public class OwnerCarsTest {

    private static final String PHONE = "13800000501";
    @Rule
    public final BackEnd backEnd = new BackEnd();
    private MainActivity home;

    @Test
    public void ownerAddsACarAndWorksOneFromItsDetail() throws Exception {
        ActivityController<OwnerOccupancyActivity> screen = Robolectric.buildActivity(OwnerOccupancyActivity.class, fromMenu(R.id.ll_owener)).setup();
        OwnerOccupancyActivity cars = screen.get();
        ListView list = (ListView) cars.findViewById(R.id.lv_mycar);
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            step();
        }
        assertEquals(2, list.getAdapter().getCount());

        // a new car: a wrong plate is refused, a right one waits for review
        cars.findViewById(R.id.btn_add_car).performClick();
        AddCarActivity add = Robolectric.buildActivity(AddCarActivity.class, shadowOf(cars).getNextStartedActivity()).setup().get();
        add.findViewById(R.id.rl_car_type).performClick();
        Intent pick = shadowOf(add).getNextStartedActivity();
        ChooseCarTypeActivity types = Robolectric.buildActivity(ChooseCarTypeActivity.class, pick).setup().get();
        View type = row(types, R.id.tv_carlist_type);
        assertEquals("北汽EU5 紧凑型", ((TextView) type.findViewById(R.id.tv_carlist_type)).getText().toString());
        type.performClick();
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        int[] slots = {R.id.pic_left1, R.id.pic_right1, R.id.pic_left2, R.id.pic_right2};
        int[] reminders = {R.id.reminder_left1, R.id.reminder_right1, R.id.reminder_left2, R.id.reminder_right2};
        String[] files = {"img1.jpg", "img2.jpg", "img3.jpg", "img4.jpg"};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        for (int i = 0; i < 4; i++) {
            add.findViewById(slots[i]).performClick();
            choose(0); // 拍照
            Intent camera = shadowOf(add).getNextStartedActivity();
            try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), files[i]))) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);
            waitFor((TextView) add.findViewById(reminders[i]), add.getString(R.string.str_uploadagin));
        }
        ((EditText) add.findViewById(R.id.et_addcar_number)).setText("京N12");
        add.findViewById(R.id.btn_next).performClick();
        for (int i = 0; i < 500 && !"车牌号格式不正确".equals(ShadowToast.getTextOfLatestToast()); i++) {
            step();
        }
        assertEquals("车牌号格式不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_addcar_number)).setText("京N·A8888");
        add.findViewById(R.id.btn_next).performClick();
        for (int i = 0; i < 500 && !add.isFinishing(); i++) {
            step();
        }
        assertTrue(add.isFinishing());
        JsonObject added = find("ownerCars", "vehNo", "京N·A8888");
        assertEquals(1, added.get("whetherAudit").getAsInt());
        assertEquals(11, added.get("companyVehtypeId").getAsInt());

        // the car in stock opens its detail
        screen.pause().resume(); // back from the add page
        for (int i = 0; i < 500 && list.getAdapter().getCount() < 3; i++) {
            step();
        }
        assertEquals("待审核", ((TextView) rowOf(list, 2).findViewById(R.id.car_status)).getText().toString());
        assertEquals("在库待租", ((TextView) rowOf(list, 0).findViewById(R.id.car_status)).getText().toString());
        rowOf(list, 0).performClick();
        Intent carIntent = shadowOf(cars).getNextStartedActivity();
        MyCarDetailsActivity car = Robolectric.buildActivity(MyCarDetailsActivity.class, carIntent).setup().get();
        TextView status = (TextView) car.findViewById(R.id.tv_car_status);
        waitFor(status, "在库待租");
        assertEquals("京N·D2019", ((TextView) car.findViewById(R.id.tv_carnumber)).getText().toString());
        assertEquals("224.5元", ((TextView) car.findViewById(R.id.tv_income)).getText().toString());

        // offline, then the doors open and close
        car.findViewById(R.id.ll_car_control).performClick();
        assertEquals("请先将车辆下线", ShadowToast.getTextOfLatestToast());
        car.findViewById(R.id.ll_onoff).performClick();
        waitFor(status, "停止发布");
        car.findViewById(R.id.ll_car_control).performClick();
        ActivityController<CMSCarConrollerActivity> controlScreen = Robolectric.buildActivity(CMSCarConrollerActivity.class,
                shadowOf(car).getNextStartedActivity()).setup();
        CMSCarConrollerActivity control = controlScreen.get();
        waitFor((TextView) control.findViewById(R.id.tv_call_licence), "京N·D2019");
        JsonObject stored = find("ownerCars", "vehId", "501");
        press(control.findViewById(R.id.iv_unlock));
        for (int i = 0; i < 500 && stored.get("locked").getAsBoolean(); i++) {
            step();
        }
        assertFalse(stored.get("locked").getAsBoolean());
        press(control.findViewById(R.id.iv_lock));
        for (int i = 0; i < 500 && !stored.get("locked").getAsBoolean(); i++) {
            step();
        }
        assertTrue(stored.get("locked").getAsBoolean());
        controlScreen.pause().stop().destroy(); // left, so its 10-second refresh stops and asks no later test's back end

        // a business use: applied for, started and ended
        car.findViewById(R.id.ll_usecar).performClick();
        Intent useIntent = shadowOf(car).getNextStartedActivity();
        UsecarForBusinessActivity use = Robolectric.buildActivity(UsecarForBusinessActivity.class, useIntent).setup().get();
        TextView submit = (TextView) use.findViewById(R.id.btn_submit);
        for (int i = 0; i < 100; i++) {
            step();
        }
        ((EditText) use.findViewById(R.id.et_reason)).setText("接待客户");
        submit.performClick();
        for (int i = 0; i < 500 && !use.isFinishing(); i++) {
            step();
        }
        use = Robolectric.buildActivity(UsecarForBusinessActivity.class, useIntent).setup().get();
        submit = (TextView) use.findViewById(R.id.btn_submit);
        waitFor(submit, use.getString(R.string.startuse));
        submit.performClick();
        waitFor(submit, use.getString(R.string.stopuse));
        submit.performClick();
        for (int i = 0; i < 500 && !use.isFinishing(); i++) {
            step();
        }
        assertTrue(use.isFinishing());

        // its history orders show the business use first
        car.findViewById(R.id.ll_history_order).performClick();
        HistoreOrderActivity history = Robolectric.buildActivity(HistoreOrderActivity.class,
                shadowOf(car).getNextStartedActivity()).setup().get();
        View first = row(history, R.id.tv_cartype);
        assertEquals("GW100001", ((TextView) first.findViewById(R.id.tv_cartype)).getText().toString());

        // and the car goes back online
        car.findViewById(R.id.ll_onoff).performClick();
        waitFor(status, "在库待租");
        assertEquals("READY", stored.get("vehRentStatus").getAsString());
    }

    @Test
    public void carOwnerListControlsTheCarsAndThePagesComeFromTheBackEnd() throws Exception {
        CarOwnerOccupancyActivity cars = Robolectric.buildActivity(CarOwnerOccupancyActivity.class, fromMenu(R.id.ll_carOwner)).setup().get();
        ListView list = (ListView) cars.findViewById(R.id.list_view_owner_car);
        TextView count = (TextView) cars.findViewById(R.id.tv_car_num);
        waitFor(count, "2");
        assertEquals("224.50", ((TextView) cars.findViewById(R.id.tv_car_income)).getText().toString());
        assertEquals("已上线", ((TextView) rowOf(list, 0).findViewById(R.id.tv_car_state)).getText().toString());

        // offline, open and close the doors, online again, each after the dialog's OK
        rowOf(list, 0).findViewById(R.id.text_btn_offline).performClick();
        confirm();
        waitForRow(list, "已下线");
        JsonObject stored = find("ownerCars", "vehId", "501");
        rowOf(list, 0).findViewById(R.id.text_btn_open_door).performClick();
        confirm();
        until(() -> "开门成功".equals(ShadowToast.getTextOfLatestToast())); // the screen has the answer
        assertFalse(stored.get("locked").getAsBoolean());
        rowOf(list, 0).findViewById(R.id._text_btn_close_door).performClick();
        confirm();
        for (int i = 0; i < 500 && !stored.get("locked").getAsBoolean(); i++) {
            step();
        }
        rowOf(list, 0).findViewById(R.id.text_btn_online).performClick();
        confirm();
        waitForRow(list, "已上线");

        // the car's orders
        shadowOf(cars).clearNextStartedActivities();
        list.performItemClick(rowOf(list, 0), 0, 0);
        VehicleOrderActivity orders = Robolectric.buildActivity(VehicleOrderActivity.class, shadowOf(cars).getNextStartedActivity()).setup().get();
        ListView rows = (ListView) orders.findViewById(R.id.list_view_veh_order);
        for (int i = 0; i < 500 && rows.getAdapter().getCount() < 2; i++) {
            step();
        }
        assertEquals(2, rows.getAdapter().getCount());

        // the add-car page and the share page are the back end's
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        cars.findViewById(R.id.layout_btn_add_car1).performClick();
        AddCarWebActivity addPage = Robolectric.buildActivity(AddCarWebActivity.class, shadowOf(cars).getNextStartedActivity()).setup().get();
        String url = ((ShadowWebView) shadowOf(addPage.findViewById(R.id.web_view))).getLastLoadedUrl();
        assertTrue(url, url.startsWith(ServerApi.HOST + "owner/addcar.html?userId=" + ServerApi.USER_ID));
        assertTrue(fetch(url).contains("<form"));

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, fromMenu(R.id.tv_share_app)).setup().get();
        ShadowWebView page = (ShadowWebView) shadowOf(share.findViewById(R.id.webview));
        for (int i = 0; i < 500 && page.getLastLoadedUrl() == null; i++) {
            step();
        }
        assertEquals(ServerApi.HOST + "recommand.html?userId=" + ServerApi.USER_ID, page.getLastLoadedUrl());
        assertTrue(fetch(page.getLastLoadedUrl()).contains(ServerApi.USER_ID));
    }

    @Test
    public void aSecondPageOfHistoryOrdersComesBelowTheFirst() throws Exception {
        JsonArray stored = backEnd.server.store.data.getAsJsonArray("ownerOrders");
        for (int i = 3; i <= 12; i++) { // twelve orders: a page of ten, the latest first, and a page of two
            JsonObject order = stored.get(0).getAsJsonObject().deepCopy();
            order.addProperty("id", 9000 + i);
            order.addProperty("orderNo", String.format("YC9000%02d", i));
            stored.add(order);
        }
        OwnerOccupancyActivity cars = Robolectric.buildActivity(OwnerOccupancyActivity.class, fromMenu(R.id.ll_owener)).setup().get();
        ListView list = (ListView) cars.findViewById(R.id.lv_mycar);
        until(() -> list.getAdapter() != null);
        rowOf(list, 0).performClick();
        MyCarDetailsActivity car = Robolectric.buildActivity(MyCarDetailsActivity.class, shadowOf(cars).getNextStartedActivity()).setup().get();
        car.findViewById(R.id.ll_history_order).performClick();
        HistoreOrderActivity history = Robolectric.buildActivity(HistoreOrderActivity.class,
                shadowOf(car).getNextStartedActivity()).setup().get();
        RecyclerView orders = (RecyclerView) history.findViewById(R.id.rvList);
        row(history, R.id.tv_cartype);
        assertEquals(12, orders.getAdapter().getItemCount()); // ten orders between the list's header and footer

        // a slow drag to the end of the list, held still before lifting, asks for the next page
        long t = SystemClock.uptimeMillis();
        orders.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int i = 1; i <= 10; i++) {
            orders.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 100, 400 - 340 * i, 0));
        }
        orders.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 100, -3000, 0));
        until(() -> orders.getAdapter().getItemCount() != 12);
        assertEquals(14, orders.getAdapter().getItemCount());
        orders.scrollToPosition(0);
        assertEquals("YC900012", ((TextView) row(history, R.id.tv_cartype).findViewById(R.id.tv_cartype)).getText().toString());
    }

    @Test
    public void aHoldTheSystemCancelsLeavesTheCarControlsWorking() throws Exception {
        ActivityController<CMSCarConrollerActivity> controlScreen = openControl();
        CMSCarConrollerActivity control = controlScreen.get();
        View unlock = control.findViewById(R.id.iv_unlock);
        unlock.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        unlock.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_CANCEL, 0, 0, 0)); // a parent took the touch
        ImageView curve = (ImageView) control.findViewById(R.id.iv_curve);
        until(() -> curve.getDrawable().getLevel() >= 6770); // the hold's fill runs to its end, where its timer stops

        // the next hold opens the doors, and the screen is left
        JsonObject stored = find("ownerCars", "vehId", "501");
        press(unlock);
        until(() -> !stored.get("locked").getAsBoolean());
        controlScreen.pause().stop().destroy();
    }

    @Test
    public void aRefusedDoorCommandAnsweringAfterTheOwnerLeftTheCarControlsIsOnlyShown() throws Exception {
        ActivityController<CMSCarConrollerActivity> controlScreen = openControl();
        find("ownerCars", "vehId", "501").addProperty("vehRentStatus", "READY"); // the car went back online meanwhile: its doors refuse
        synchronized (backEnd.server.store) {
            press(controlScreen.get().findViewById(R.id.iv_unlock));
            controlScreen.pause().stop(); // left before the answer
        }
        until(() -> ShadowDialog.getLatestDialog() != null
                && shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请先将车辆下线") != null);
        controlScreen.destroy();
    }

    @Test
    public void theReturnButtonWorksAgainAfterItsDialogIsCancelledOrTheReturnIsRefused() throws Exception {
        ActivityController<CMSCarConrollerActivity> controlScreen = openControl();
        View returnCar = controlScreen.get().findViewById(R.id.iv_return_car);
        returnCar.performClick();
        ShadowDialog.getLatestDialog().cancel(); // a tap outside the dialog
        step();
        assertTrue(returnCar.isClickable());
        find("ownerCars", "vehId", "501").addProperty("vehRentStatus", "READY"); // back online: the return is refused
        returnCar.performClick();
        confirm();
        until(() -> shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请先将车辆下线") != null);
        assertTrue(returnCar.isClickable());
        controlScreen.pause().stop().destroy();
    }

    @Test
    public void aBluetoothDoorCommandsResultClosesItsSpinnerAndIsShown() throws Exception {
        ActivityController<CMSCarConrollerActivity> controlScreen = openControl();
        View unlock = controlScreen.get().findViewById(R.id.iv_unlock);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BluetoothLeService.class),
                Robolectric.setupService(BluetoothLeService.class).onBind(null));
        find("ownerCars", "vehId", "501").addProperty("moduleOffline", true);
        press(unlock);
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shown(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "信号不佳可使用蓝牙进行极速开关门,是否开启蓝牙") != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        step();
        press(unlock); // over Bluetooth, which this phone lacks
        assertEquals("当前设备不支持蓝牙", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && !(d instanceof AlertDialog)));
        controlScreen.pause().stop().destroy();
    }

    /** From the launcher: the owner logs in, opens the drawer and taps this entry; the Intent it starts. */
    private Intent fromMenu(int entry) throws InterruptedException {
        if (home == null) {
            backEnd.server.store.login(PHONE, "").addProperty("is_verfied", 2);
            home = Robolectric.buildActivity(MainActivity.class).setup().get();
            for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MapHourFragment) {
                    fragment.getView().findViewById(R.id.iv_warn).performClick(); // a guest is asked to log in
                }
            }
            backEnd.logIn(Robolectric.buildActivity(LoginActivity.class, shadowOf(home).getNextStartedActivity()).setup().get(), PHONE);
            shadowOf(home).clearNextStartedActivities();
            home.findViewById(R.id.tv_menu).performClick();
            DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                drawer.computeScroll();
            }
            TextView level = (TextView) menu().findViewById(R.id.frag_menu_text_user_level);
            for (int i = 0; i < 500 && !"LV1".contentEquals(level.getText()); i++) {
                step();
            }
        }
        menu().findViewById(entry).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /** The owner takes the car in stock offline on its detail and opens its control screen, which shows the car. */
    private ActivityController<CMSCarConrollerActivity> openControl() throws Exception {
        OwnerOccupancyActivity cars = Robolectric.buildActivity(OwnerOccupancyActivity.class, fromMenu(R.id.ll_owener)).setup().get();
        ListView list = (ListView) cars.findViewById(R.id.lv_mycar);
        until(() -> list.getAdapter() != null);
        rowOf(list, 0).performClick();
        MyCarDetailsActivity car = Robolectric.buildActivity(MyCarDetailsActivity.class, shadowOf(cars).getNextStartedActivity()).setup().get();
        TextView status = (TextView) car.findViewById(R.id.tv_car_status);
        waitFor(status, "在库待租");
        car.findViewById(R.id.ll_onoff).performClick();
        waitFor(status, "停止发布");
        car.findViewById(R.id.ll_car_control).performClick();
        ActivityController<CMSCarConrollerActivity> controlScreen = Robolectric.buildActivity(CMSCarConrollerActivity.class,
                shadowOf(car).getNextStartedActivity()).setup();
        waitFor((TextView) controlScreen.get().findViewById(R.id.tv_call_licence), "京N·D2019");
        return controlScreen;
    }

    private View menu() {
        return home.getSupportFragmentManager().findFragmentById(R.id.fl_menu).getView();
    }

    /** The stand-in's record of this list. */
    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : backEnd.server.store.data.getAsJsonArray(list)) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(value);
    }

    /** The first row of the screen's RecyclerView list holding this view, once the answer has come. */
    private static View row(Activity activity, int id) throws InterruptedException {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rvList);
        for (int i = 0; i < 500; i++) {
            step();
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 2000);
            for (int c = 0; c < list.getChildCount(); c++) {
                if (list.getChildAt(c).findViewById(id) != null) {
                    return list.getChildAt(c);
                }
            }
        }
        throw new AssertionError("no row");
    }

    /** A ListView's row as the list shows it. */
    private static View rowOf(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static void waitForRow(ListView list, String state) throws InterruptedException {
        for (int i = 0; i < 500 && !state.contentEquals(((TextView) rowOf(list, 0).findViewById(R.id.tv_car_state)).getText()); i++) {
            step();
        }
        assertEquals(state, ((TextView) rowOf(list, 0).findViewById(R.id.tv_car_state)).getText().toString());
    }

    private static void waitFor(TextView view, String text) throws InterruptedException {
        for (int i = 0; i < 500 && !text.contentEquals(view.getText()); i++) {
            step();
        }
        assertEquals(text, view.getText().toString());
    }

    /** Picks this item of the action sheet just shown. */
    private static void choose(int item) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView items = find((ViewGroup) sheet.getWindow().getDecorView(), ListView.class);
        items.performItemClick(items.getChildAt(item), item, item);
    }

    private static <T> T find(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            T found = child instanceof ViewGroup ? find((ViewGroup) child, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
    }

    /** A long press (over a second), as the car controller asks for. */
    private static void press(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertTrue(connection.getContentType().startsWith("text/html"));
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        }
    }
}
