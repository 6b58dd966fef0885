package com.dalribex.ycx;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.dalribex.ycx.activity.MainActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Constructor;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Every activity of the manifest and every fragment comes up with its layout while the back end is unreachable. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ScreensInflateTest {

    private static final List<String> SKIP = Arrays.asList(
            ".activity.MainActivity", // MainActivityTest
            ".activity.OrderSubmitActivity", // OrderSubmitActivityTest
            "com.quatadex.android.ui.ScreenshotEditorActivity"); // opened by the feedback SDK on a screenshot file it has just taken
    // The main extras each screen's callers give: screen, then key=value (@class{json}: that object).
    private static final String[] EXTRAS = {
            "AddCarActivity tag=list vehId=1",
            "AuthenticationAutoActivity turnTag=UserInfoActivity filePath=id.jpg",
            "CarListActivity Rent_Type=rent map_lat=39.9 map_lng=116.4",
            "ChooseCarTypeActivity Rent_Type=rent map_lat=39.9 map_lng=116.4",
            "ChargeStationDetailActivity chargeStationBean=@net.result.ChargeStationBean",
            "DepositChargeActivity tag=deposit_charge money=0",
            "DiscountCouponActivity turnTag=RechargePayActivity use_type=A price=0 eventId=1",
            "EditInvoiceNameActivity tag=2 title=个人",
            "FeeDetailActivity carBean=@net.result.UseCar$DataBean rentType=0",
            "GuideSelectActivity orderBean=@net.result.OrderBean",
            "LookPictureActivity look_picture_list=@java.util.ArrayList[]",
            "NewRechargePayActivity use_type=A castType=1 orderNo=1",
            "OrderDetailCustomActivity noticeUserToPay=@netty.nettybean.NoticeUserToPay{\"con\":{\"orderType\":1,\"orderId\":1}}",
            "OrderDetailExceptionActivity noticeUserToPay=@netty.nettybean.NoticeUserToPay{\"con\":{\"orderType\":1,\"orderId\":1}}",
            "PaySucessForBalanceActivity castType=3 money=1 orderNo=1 orderType=1",
            "SendCarSearchActivity addressList=@java.util.ArrayList[] circleList=@java.util.ArrayList[] senceList=@java.util.ArrayList[] orderNo=1",
            "TrafficViolationDetailsActivity trafficList=@net.result.TrafficBean{\"status\":\"N\"}",
            "UsableDiscountActivity list=@java.util.ArrayList[]",
            "UseCarActivity mapSelector=@net.result.MapSelector{\"rentType\":\"0\"}",
            "WaitCarActivity startParam=@net.result.WaitCarParams{\"location\":\"北京站\"} endParam=@net.result.WaitCarParams{\"location\":\"北京站\"} orderNo=1 money=0",
            "WishesListActivity type=A"};
    private static final String[] FRAGMENTS = {"dialog.SelectCarNumberFragment", "dialog.ChooseCarTypeFragment",
            "dialog.SelectDateDlalog", "dialog.CityPickerDialogFragment", "dialog.ProgressDialogFragment", "dialog.SelectNumberDialog",
            "dialog.MessageDialog", "dialog.HeadPortraitSelectorDialog", "fragment.NetDataFragment", "fragment.ActionMsgFragment",
            "fragment.DiscountVehicleFragment", "fragment.OfficialBusinessFragment", "fragment.LongOrderFinishedFragment",
            "fragment.MapHourFragment", "fragment.EvaluateFragment", "fragment.FastTrainFragment", "fragment.LastWeekRankFragment",
            "fragment.RentCarFragment", "fragment.NewChargeStationFragment", "fragment.MonthRankFragment", "fragment.SelectCarFragment",
            "fragment.SelectCarTypeFragment", "fragment.OrderFinishedFragment", "fragment.CarSharingFragment", "fragment.MapDayFragment",
            "fragment.RideSharingFragment", "fragment.TaxiFragment", "fragment.SpecialCarFragment", "fragment.AllOrderFragment",
            "fragment.DiscountHistoryFragment", "fragment.SystemMsgFragment", "fragment.NewLongFragment", "fragment.MapMonthFragment",
            "fragment.CallCarFragment", "fragment.OrderRentingFragment", "fragment.TotalRankFragment", "fragment.NewMenuFragment",
            "fragment.MyTripFragment", "fragment.HitchRideFragment", "fragment.LongOrderRentingFragment", "fragment.PendingFragment"};

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() throws Exception {
        List<Object[]> screens = new ArrayList<>();
        Matcher m = Pattern.compile("<activity android:name=\"([^\"]+)\"").matcher(new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), "UTF-8"));
        while (m.find()) {
            if (!SKIP.contains(m.group(1))) {
                screens.add(new Object[]{m.group(1).startsWith(".") ? "com.dalribex.ycx" + m.group(1) : m.group(1)});
            }
        }
        for (String fragment : FRAGMENTS) {
            if (!SKIP.contains(fragment)) {
                screens.add(new Object[]{"com.dalribex.ycx." + fragment});
            }
        }
        return screens;
    }

    private final String screen;
    private String host;
    private ActivityController<? extends Activity> controller;

    public ScreensInflateTest(String screen) {
        this.screen = screen;
    }

    @Before
    public void noServer() {
        host = ServerApi.HOST;
        ServerApi.HOST = "http://127.0.0.1:9/";
        // Without a position the map screens ask the location stand-in again at once, endlessly.
        System.setProperty("ycx.location", "39.9087,116.3975,北京市");
    }

    @After
    public void restore() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ServerApi.HOST = host;
        System.clearProperty("ycx.location");
    }

    @Test
    public void comesUp() throws Exception {
        Class<?> type = Class.forName(screen);
        if (Activity.class.isAssignableFrom(type)) {
            Intent intent = extras(new Intent(RuntimeEnvironment.getApplication(), type));
            controller = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup();
            Activity activity = controller.get();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.getWindow().getDecorView().findViewById(android.R.id.content) != null);
        } else {
            controller = Robolectric.buildActivity(MainActivity.class).setup();
            FragmentActivity host = (FragmentActivity) controller.get();
            Constructor<?> make = type.getConstructors()[0];
            for (Constructor<?> c : type.getConstructors()) { // the fullest, as the app builds them, in any order
                make = c.getParameterTypes().length > make.getParameterTypes().length ? c : make;
            }
            Object[] args = new Object[make.getParameterTypes().length];
            for (int i = 0; i < args.length; i++) {
                Class<?> p = make.getParameterTypes()[i];
                args[i] = p == String.class ? "" : p == int.class ? 0 : p == boolean.class ? false : p == Context.class ? host : null;
            }
            Fragment fragment = (Fragment) make.newInstance(args);
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).show(host.getSupportFragmentManager(), screen);
            } else {
                host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(fragment.isResumed());
        }
    }

    private Intent extras(Intent intent) throws Exception {
        Bundle extras = new Bundle();
        for (String line : EXTRAS) {
            String[] f = line.split(" ");
            if (screen.endsWith("." + f[0])) {
                for (int i = 1; i < f.length; i++) {
                    String[] kv = f[i].split("=", 2);
                    if (kv[1].startsWith("@")) {
                        String[] cj = kv[1].substring(1).split("(?=[{\\[])", 2);
                        Object value = new Gson().fromJson(cj.length > 1 ? cj[1] : "{}",
                                Class.forName(cj[0].startsWith("java.") ? cj[0] : "com.dalribex.ycx." + cj[0]));
                        if (value instanceof Parcelable) {
                            extras.putParcelable(kv[0], (Parcelable) value);
                        } else {
                            extras.putSerializable(kv[0], (Serializable) value);
                        }
                    } else {
                        extras.putString(kv[0], kv[1]);
                    }
                }
            }
        }
        return intent.putExtras(extras);
    }
}
