package com.garsanex.dependencieslib.util;

import android.content.Context;

import java.io.File;

/**
 * Size and clearing of the app's internal and external cache folders.
 */
public class CacheUtils {

    public static String getCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        if (size < 1024 * 1024) {
            return String.format("%.1fK", size / 1024.0);
        }
        return String.format("%.1fM", size / 1024.0 / 1024.0);
    }

    public static void clearCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        for (File child : file.listFiles()) {
            size += sizeOf(child);
        }
        return size;
    }

    private static void delete(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        for (File child : dir.listFiles()) {
            if (child.isDirectory()) {
                delete(child);
            }
            child.delete();
        }
    }
}
