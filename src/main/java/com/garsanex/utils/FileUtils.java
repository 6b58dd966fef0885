package com.garsanex.utils;

import android.os.Environment;

import java.io.File;

public class FileUtils {

    /**
     * Where the update download is written and installed from.
     */
    public static File getApkFile() {
        return new File(Environment.getExternalStorageDirectory(), "ycx_update.apk");
    }
}
