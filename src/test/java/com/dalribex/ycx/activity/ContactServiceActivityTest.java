package com.dalribex.ycx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dalribex.ycx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The system's answer to the call-permission request reaches the screen as granted and denied
 * lists: a grant dials, a plain denial does nothing more, a permanent one offers the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactServiceActivityTest {

    private static final int GRANTED = PackageManager.PERMISSION_GRANTED, DENIED = PackageManager.PERMISSION_DENIED;

    @Test
    public void permissionAnswerDialsOrOffersTheSettings() {
        ContactServiceActivity activity = Robolectric.buildActivity(ContactServiceActivity.class).setup().get();
        ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
        String call = Manifest.permission.CALL_PHONE, camera = Manifest.permission.CAMERA;
        // The user may still be asked again for the call permission, not for the camera.
        packageManager.setShouldShowRequestPermissionRationale(call, true);

        activity.onRequestPermissionsResult(0, new String[]{camera, call}, new int[]{GRANTED, DENIED});
        assertEquals(Intent.ACTION_CALL, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        packageManager.setShouldShowRequestPermissionRationale(call, false);
        activity.onRequestPermissionsResult(0, new String[]{call}, new int[]{DENIED});
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.request_call_phone_permission), shadowOf(settings).getMessage().toString());
    }
}
