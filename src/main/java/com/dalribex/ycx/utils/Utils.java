package com.dalribex.ycx.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.util.UUID;

public class Utils {

    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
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
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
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
