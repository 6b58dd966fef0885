package com.garsanex.timeselector.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Lenient, so "2018-5-33 9:5" reads as 2018-06-02 09:05; null if the text does not fit.
     */
    public static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
