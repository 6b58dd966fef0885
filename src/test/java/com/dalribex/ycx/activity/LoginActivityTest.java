package com.dalribex.ycx.activity;

import static com.dalribex.ycx.BackEnd.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.dalribex.ycx.BackEnd;
import com.dalribex.ycx.R;
import com.dalribex.ycx.RentalApplication;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.fragment.MapHourFragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * On the login screen the launcher opens for a guest, a phone and the SMS code the back end stand-in
 * sent reach the logged-in state and the drawer shows the user; a request whose sign is spoiled is
 * refused and the refusal shown; an empty code is refused before any request.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static final String PHONE = "13912345678";
    @Rule
    public final BackEnd backEnd = new BackEnd();

    @Test
    public void phoneAndCodeLogIn() throws Exception {
        LoginActivity activity = loginScreen();
        backEnd.logIn(activity, PHONE);

        String userId = backEnd.server.store.userByPhone(PHONE).get("user_id").getAsString();
        assertEquals(userId, ServerApi.USER_ID);
        assertEquals(PHONE, ServerApi.USER_PHONE);
        assertTrue(RentalApplication.getInstance().isLoggedIn());
        assertEquals(userId, RentalApplication.getInstance().getPreferences().getString("user_id", ""));
        assertEquals(104, shadowOf(activity).getResultCode());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TextView name = (TextView) main.getSupportFragmentManager().findFragmentById(R.id.fl_menu).getView().findViewById(R.id.tv_name);
        for (int i = 0; i < 500 && !PHONE.equals(name.getText().toString()); i++) {
            step();
        }
        assertEquals(PHONE, name.getText().toString());
    }

    @Test
    public void wrongSignIsRefusedOnScreen() throws Exception {
        LoginActivity activity = loginScreen();
        ShadowToast.reset();
        // Between the app and the stand-in the request's sign is spoiled.
        final ServerSocket tamper = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (Socket in = tamper.accept(); Socket out = new Socket(InetAddress.getLoopbackAddress(), backEnd.server.port())) {
                    BufferedReader head = new BufferedReader(new InputStreamReader(in.getInputStream(), "UTF-8"));
                    StringBuilder request = new StringBuilder(head.readLine().replaceFirst("sign=[^&]*", "sign=c2lnbg%3D%3D"));
                    for (String line = head.readLine(); !line.isEmpty(); line = head.readLine()) {
                        request.append("\r\n").append(line);
                    }
                    out.getOutputStream().write((request + "\r\n\r\n").getBytes("UTF-8"));
                    byte[] buffer = new byte[4096];
                    for (int n; (n = out.getInputStream().read(buffer)) != -1; ) {
                        in.getOutputStream().write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }).start();
        ServerApi.HOST = "http://127.0.0.1:" + tamper.getLocalPort() + "/";

        ((EditText) activity.findViewById(R.id.et_phone)).setText(PHONE);
        activity.findViewById(R.id.tv_code).performClick();
        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
            step();
        }
        assertEquals("签名错误", ShadowToast.getTextOfLatestToast());
        assertNull(backEnd.server.store.codeFor(PHONE));
        tamper.close();
    }

    @Test
    public void emptyCodeIsRefused() {
        LoginActivity activity = loginScreen();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(PHONE);
        activity.findViewById(R.id.btn_login).performClick();

        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(RentalApplication.getInstance().isLoggedIn());
    }

    /** From the launcher: a guest's fault report on the hourly map asks for a login. */
    private static LoginActivity loginScreen() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MapHourFragment) {
                fragment.getView().findViewById(R.id.iv_warn).performClick();
            }
        }
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }
}
