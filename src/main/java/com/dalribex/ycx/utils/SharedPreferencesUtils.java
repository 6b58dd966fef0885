package com.dalribex.ycx.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's default preferences, the same file RentalApplication.getPreferences()
 * returns, so values stored here and through the screens' preferences meet.
 */
public class SharedPreferencesUtils {

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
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
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        return sp.getString(key, (String) defaultValue);
    }
}
