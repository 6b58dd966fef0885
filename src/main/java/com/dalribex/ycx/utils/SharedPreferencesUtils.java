package com.dalribex.ycx.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's preferences file "com.dalribex.ycx", the same file RentalApplication.getPreferences()
 * returns, so values stored here and through the screens' preferences meet.
 */
public class SharedPreferencesUtils {

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("com.dalribex.ycx", Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, (String) value);
        }
        editor.apply();
    }

    /**
     * The default value's type picks the stored type.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences("com.dalribex.ycx", Context.MODE_PRIVATE);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        return sp.getString(key, (String) defaultValue);
    }
}
