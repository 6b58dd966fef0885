package com.dalribex.ycx.utils;

import android.content.Context;

/**
 * Liveness-check settings kept in the preferences.
 */
public class LFSpUtils {

    public static boolean getUseRandomSequence(Context context) {
        return (Boolean) SharedPreferencesUtils.get(context, "lf_use_random_sequence", false);
    }

    public static String getActionSequence(Context context) {
        return (String) SharedPreferencesUtils.get(context, "lf_action_sequence", "");
    }

    public static String getComplexity(Context context, String defaultValue) {
        return (String) SharedPreferencesUtils.get(context, "lf_complexity", defaultValue);
    }

    public static String getOutputType(Context context, String defaultValue) {
        return (String) SharedPreferencesUtils.get(context, "lf_output_type", defaultValue);
    }

    public static boolean getMusicTipSwitch(Context context) {
        return (Boolean) SharedPreferencesUtils.get(context, "lf_music_tip", true);
    }
}
