package com.welvarex.liveness.ui;

import android.app.Activity;
import android.os.Bundle;

import com.welvarex.liveness.LFLivenessSDK;
import com.welvarex.liveness.util.LFLog;

/**
 * Liveness detection screen. Detection needs a valid licence; without one the screen ends at once
 * with RESULT_LICENSE_INVALID (the caller's "License过期,SDK权限过期").
 */
public class LivenessActivity extends Activity {
    private static final String TAG = "LivenessActivity";
    public static final int RESULT_LICENSE_INVALID = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!LFLivenessSDK.getInstance(this).checkLicenseValid()) {
            LFLog.e(TAG, "licence invalid");
            setResult(RESULT_LICENSE_INVALID);
            finish();
        }
    }
}
