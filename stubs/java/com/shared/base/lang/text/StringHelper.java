// Stand-in for com.shared.base's StringHelper.
package com.shared.base.lang.text;

public class StringHelper {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
