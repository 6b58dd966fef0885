package cn.zaldarix.ble_control.util;

import android.text.TextUtils;

public class StringUtils2 {
    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static Integer toInteger(String text) {
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
