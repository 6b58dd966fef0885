package com.garsanex.timeselector.util;

import com.garsanex.timeselector.utils.DateUtil;

import java.util.Date;

public class RxTool {

    public static String formatDate(Date date, String pattern) {
        return DateUtil.format(date, pattern);
    }

    public static Date parseDate(String text, String pattern) {
        return DateUtil.parse(text, pattern);
    }
}
