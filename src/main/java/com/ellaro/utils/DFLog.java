package com.ellaro.utils;

import android.util.Log;

/**
 * SDK log: the values of one line are joined with spaces.
 */
public class DFLog {

    public static void i(String tag, Object... values) {
        Log.i(tag, join(values));
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    static String join(Object... values) {
        StringBuilder builder = new StringBuilder();
        for (Object value : values) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(value);
        }
        return builder.toString();
    }
}
