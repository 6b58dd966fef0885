package com.dalribex.ycx.utils;

import android.content.Context;

import com.garsanex.dependencieslib.util.AppUtils;
import com.garsanex.utils.ToastUtils;

import java.util.UUID;

public class Utils {

    public static void callPhone(Context context, String phone) {
        AppUtils.callPhone(context, phone);
    }

    public static long getCurMilli() {
        return System.currentTimeMillis();
    }

    /**
     * An id made once per installation and kept in the preferences.
     */
    public static String getUUID(Context context) {
        String uuid = (String) SharedPreferencesUtils.get(context, "uuid", "");
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            SharedPreferencesUtils.put(context, "uuid", uuid);
        }
        return uuid;
    }

    public static void showToast(Context context, String msg) {
        ToastUtils.show(context, msg);
    }

    /**
     * -1 when the text is not a number (an empty user id, for example).
     */
    public static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
