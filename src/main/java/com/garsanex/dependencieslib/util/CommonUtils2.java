package com.garsanex.dependencieslib.util;

import android.content.Context;

import com.garsanex.utils.DensityUtils;

import java.text.DecimalFormat;

public class CommonUtils2 {

    public static int dipToPx(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    /**
     * 0 for an empty or non-numeric string.
     */
    public static double parseDoubleSafe(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }

    public static double toDouble(String value) {
        return parseDoubleSafe(value);
    }

    /**
     * Two decimals, e.g. 12.5 gives "12.50".
     */
    public static String formatPrice(double value) {
        return new DecimalFormat("0.00").format(value);
    }

    public static String formatPriceString(String value) {
        return formatPrice(parseDoubleSafe(value));
    }

    public static String formatMoney(String value) {
        return formatPriceString(value);
    }

    public static String formatTwoDecimals(String value) {
        return formatPriceString(value);
    }

    public static String formatTwoDecimals(double value) {
        return formatPrice(value);
    }

    /**
     * A duration in seconds as hours and minutes, e.g. 4500 gives "1小时15分钟".
     */
    public static String formatDuration(int seconds) {
        int minutes = seconds / 60;
        return minutes >= 60 ? minutes / 60 + "小时" + minutes % 60 + "分钟" : minutes + "分钟";
    }

    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("^1\\d{10}$");
    }

    public static String truncate(String text, int maxLength) {
        return text.length() > maxLength ? text.substring(0, maxLength) : text;
    }
}
