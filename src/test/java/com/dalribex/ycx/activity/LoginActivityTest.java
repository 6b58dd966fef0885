package com.dalribex.ycx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.dalribex.ycx.R;
import com.dalribex.ycx.RentalApplication;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.stubs.server.RentalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Login with a phone and the SMS code the back end stand-in sent reaches the logged-in state; an
 * empty code is refused before any request.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static final String PHONE = "13912345678";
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
    public void phoneAndCodeLogIn() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(PHONE);
        activity.findViewById(R.id.tv_code).performClick();
        for (int i = 0; i < 500 && server.store.codeFor(PHONE) == null; i++) {
            Thread.sleep(10);
        }
        ((EditText) activity.findViewById(R.id.et_code)).setText(server.store.codeFor(PHONE));
        activity.findViewById(R.id.btn_login).performClick();
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        String userId = server.store.userByPhone(PHONE).get("user_id").getAsString();
        assertEquals(userId, ServerApi.USER_ID);
        assertEquals(PHONE, ServerApi.USER_PHONE);
        assertTrue(RentalApplication.getInstance().isLoggedIn());
        assertEquals(userId, RentalApplication.getInstance().getPreferences().getString("user_id", ""));
        assertEquals(104, shadowOf(activity).getResultCode());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyCodeIsRefused() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(PHONE);
        activity.findViewById(R.id.btn_login).performClick();

        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(RentalApplication.getInstance().isLoggedIn());
    }
}
