package com.dalribex.ycx.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

public class StringUtils {

    /**
     * The text with the characters from start to end drawn in the given color resource.
     */
    public static SpannableString getSpannableString(Context context, String text, int start, int end, int colorRes) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes)), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * The value with the given number of decimals, e.g. 12.5 and 2 give "12.50".
     */
    public static String getValueWithLengthSuffix(double value, int length) {
        return String.format(Locale.CHINA, "%." + length + "f", value);
    }
}
