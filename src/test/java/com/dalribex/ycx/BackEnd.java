package com.dalribex.ycx;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalribex.ycx.activity.LoginActivity;
import com.dalribex.ycx.bluetooth.BleClient;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.stubs.server.RentalServer;
import com.dalribex.ycx.utils.CommonUtils;
import com.garsanex.dependencieslib.helper.LocationClient;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.lzy.okgo.OkGo;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowDialog;

/** The back end stand-in on a free local port with the app pointed at it, and the steps the tests share. */
public class BackEnd extends ExternalResource {

    /** The user's place near Tiananmen (-Dycx.location: lat,lng,city). */
    public static final String BEIJING = "39.9087,116.3975,北京市";
    public RentalServer server;
    private String host;
    private final String place;

    public BackEnd() {
        this(null);
    }

    /** The back end for a user at this place, which the location stand-in reports. */
    public BackEnd(String place) {
        this.place = place;
    }

    @Override
    protected void before() throws Exception {
        // FileProvider keeps the folders of the first test that shared a file; each test has its own
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        // the last click's time, which may lie ahead of this test's clock
        Field click = CommonUtils.class.getDeclaredField("lastClickTime");
        click.setAccessible(true);
        click.setLong(null, Long.MIN_VALUE / 2);
        Field ble = BleClient.class.getDeclaredField("instance"); // the Bluetooth link an earlier test left
        ble.setAccessible(true);
        ble.set(null, null);
        RentalApplication.susView = null; // the floating icon of an earlier test's window
        Field spinner = LoadingDialog.class.getDeclaredField("instance"); // and its loading spinner
        spinner.setAccessible(true);
        spinner.set(null, null);
        if (place != null) {
            System.setProperty("ycx.location", place);
            Field client = LocationClient.class.getDeclaredField("instance"); // a location request an earlier test left waiting
            client.setAccessible(true);
            client.set(null, null);
        }
        server = RentalServer.start(0);
        host = ServerApi.HOST;
        ServerApi.HOST = "http://127.0.0.1:" + server.port() + "/";
    }

    @Override
    protected void after() {
        // requests still on their way end here, so that no answer reaches a later test
        Dispatcher requests = OkGo.getInstance().getOkHttpClient().dispatcher();
        requests.cancelAll();
        try {
            for (int i = 0; i < 300 && requests.runningCallsCount() > 0; i++) {
                Thread.sleep(10);
            }
            server.stop();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        ServerApi.HOST = host;
        if (place != null) {
            System.clearProperty("ycx.location");
        }
    }

    /** Logs in on this login screen with the code the stand-in sends to the phone; the screen closes. */
    public void logIn(LoginActivity login, String phone) throws InterruptedException {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_code).performClick();
        for (int i = 0; i < 500 && server.store.codeFor(phone) == null; i++) {
            step();
        }
        ((EditText) login.findViewById(R.id.et_code)).setText(server.store.codeFor(phone));
        login.findViewById(R.id.btn_login).performClick();
        for (int i = 0; i < 500 && !login.isFinishing(); i++) {
            step();
        }
    }

    /** The next screen this one starts, once the answers it waits for have come. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            step();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** The OK button of the dialog that comes up. */
    public static View dialogOk() throws InterruptedException {
        View ok = null;
        for (int i = 0; i < 500 && ok == null; i++) {
            step();
            ok = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok);
        }
        return ok;
    }

    /** Steps until the condition holds, and fails when it never does. */
    public static void until(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            step();
        }
        assertTrue(done.call());
    }

    /** The row (the parent of the text view) of this screen showing this text, waiting for it. */
    public static View row(Activity activity, String text) throws Exception {
        View[] found = new View[1];
        until(() -> (found[0] = shown(activity.getWindow().getDecorView(), text)) != null);
        return (View) found[0].getParent();
    }

    /** The text view in this view's tree showing this text, or null. */
    public static View shown(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lets the back end's answer arrive and the main looper run what is due. */
    public static void step() throws InterruptedException {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
