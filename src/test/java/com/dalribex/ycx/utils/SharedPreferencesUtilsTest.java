package com.dalribex.ycx.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalribex.ycx.RentalApplication;
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.net.api.ServerApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesUtilsTest {

    @Test
    public void loginStateWrittenByTheLoginScreensComesBackOnRestartAndGoesOnLogout() {
        RentalApplication app = (RentalApplication) RuntimeEnvironment.getApplication();
        assertFalse(app.isLoggedIn());
        // Stored as ForgetPasswordActivity and VerificationPhoneActivity store a login.
        SharedPreferencesUtils.put(app, "user_id", "1024");
        SharedPreferencesUtils.put(app, "token", "tk-1");
        SharedPreferencesUtils.put(app, "phone", "13800000000");
        SharedPreferencesUtils.put(app, "password", "e10adc3949ba59abbe56e057f20f883e");
        SharedPreferencesUtils.put(app, "isRrepay", 1);

        // Read back under the names the other screens use.
        assertEquals("1024", SharedPreferencesUtils.get(app, AppConstants.KEY_USER_ID, ""));
        assertEquals("tk-1", SharedPreferencesUtils.get(app, AppConstants.SP_TOKEN, ""));
        assertEquals(1, (int) SharedPreferencesUtils.get(app, "isRrepay", 0));
        assertEquals("1024", app.getPreferences().getString(AppConstants.USER_ID, ""));

        ServerApi.USER_ID = "";
        app.onUserLogin();
        assertEquals("1024", ServerApi.USER_ID);
        assertEquals("tk-1", ServerApi.TOKEN);
        assertEquals("13800000000", ServerApi.USER_PHONE);
        assertEquals("e10adc3949ba59abbe56e057f20f883e", ServerApi.USER_PASSWORD);
        assertTrue(app.isLoggedIn());

        app.logout();
        assertFalse(app.isLoggedIn());
        assertEquals("", ServerApi.TOKEN);
        assertEquals("", SharedPreferencesUtils.get(app, AppConstants.KEY_USER_ID, ""));
    }
}
