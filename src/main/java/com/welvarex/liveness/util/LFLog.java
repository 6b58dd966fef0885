package com.welvarex.liveness.util;

import android.util.Log;

public class LFLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
