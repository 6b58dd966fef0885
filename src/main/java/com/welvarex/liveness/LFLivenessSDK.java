package com.welvarex.liveness;

import android.content.Context;

import java.io.File;

/**
 * Licence of the liveness SDK, kept in the files directory. The check stands in for the vendor's
 * native verification, whose key is not here: no licence passes.
 */
public class LFLivenessSDK {
    private static LFLivenessSDK sInstance;

    private Context mContext;
    private File mLicenseFile;

    private LFLivenessSDK(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized LFLivenessSDK getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LFLivenessSDK(context);
        }
        return sInstance;
    }

    public void initLicPath(String assetPath, String fileName) {
        mLicenseFile = new File(mContext.getFilesDir(), fileName);
    }

    public File getLicenseFile() {
        return mLicenseFile;
    }

    public boolean checkLicenseValid() {
        return false;
    }

    public int getRemainingDays() {
        return 0;
    }
}
