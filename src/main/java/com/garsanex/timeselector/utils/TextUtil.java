package com.garsanex.timeselector.utils;

public class TextUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
