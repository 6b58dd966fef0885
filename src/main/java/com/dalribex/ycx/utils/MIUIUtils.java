package com.dalribex.ycx.utils;

import android.app.Activity;
import android.os.Build;

public class MIUIUtils {

    public static boolean isMIUI(Activity activity) {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
