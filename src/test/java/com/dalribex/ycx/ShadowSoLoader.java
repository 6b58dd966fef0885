package com.dalribex.ycx;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Fresco's SoLoader looks for the device's native library folder, which the JVM has not:
 * under Robolectric there is nothing to load.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {

    @Implementation
    public static void init(Context context, int flags) {
    }

    @Implementation
    public static boolean loadLibrary(String shortName) {
        return true;
    }
}
