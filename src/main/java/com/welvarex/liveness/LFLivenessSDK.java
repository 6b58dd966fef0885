package com.welvarex.liveness;

import android.content.Context;

import com.welvarex.liveness.util.LFLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Licence of the liveness SDK: copied once from the app's assets into the files directory. The
 * check stands in for the vendor's native verification, whose key is not here: no licence passes.
 */
public class LFLivenessSDK {
    private static final String TAG = "LFLivenessSDK";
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
        if (mLicenseFile.exists()) {
            return;
        }
        try {
            InputStream in = mContext.getAssets().open(assetPath);
            OutputStream out = new FileOutputStream(mLicenseFile);
            byte[] buffer = new byte[4096];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            in.close();
            out.close();
        } catch (IOException e) {
            LFLog.e(TAG, "no licence at " + assetPath);
        }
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
