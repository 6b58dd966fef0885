package com.dalribex.ycx.view.citypicker.utils;

import java.util.Locale;

public class PinyinUtils {

    /**
     * Index letter of a pinyin: its first letter upper-cased; "0" and "1" mark the locate and
     * history rows; anything else is "#".
     */
    public static String getFirstLetter(String pinyin) {
        if ("0".equals(pinyin)) {
            return "定位";
        }
        if ("1".equals(pinyin)) {
            return "历史";
        }
        if (pinyin == null || pinyin.isEmpty() || !Character.isLetter(pinyin.charAt(0))) {
            return "#";
        }
        return pinyin.substring(0, 1).toUpperCase(Locale.ENGLISH);
    }
}
