package com.garsanex.utils;

import android.content.SharedPreferences;

public class PrefsUtils {

    public static void apply(SharedPreferences.Editor editor) {
        editor.apply();
    }

    public static void save(SharedPreferences.Editor editor) {
        apply(editor);
    }
}
