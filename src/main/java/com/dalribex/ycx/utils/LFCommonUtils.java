package com.dalribex.ycx.utils;

import android.text.TextUtils;

import java.util.List;

public class LFCommonUtils {

    /**
     * Liveness actions in order as the detector takes them, e.g. "BLINK MOUTH NOD YAW".
     */
    public static String getActionSequence(List<String> actions) {
        return TextUtils.join(" ", actions);
    }
}
