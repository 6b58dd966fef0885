package com.dalribex.ycx.jpush;

public class ExampleUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
