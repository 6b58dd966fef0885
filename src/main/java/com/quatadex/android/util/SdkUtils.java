package com.quatadex.android.util;

public class SdkUtils {

    /**
     * Seconds since the epoch, with milliseconds as the fraction.
     */
    public static double currentTimestamp() {
        return System.currentTimeMillis() / 1000.0;
    }

    public static double now() {
        return currentTimestamp();
    }
}
