package com.quatadex.android.util;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Ids (32 hex digits, no separators, so they can be parts of "_"-separated file names) and small
 * string helpers.
 */
public class IdGenerator {

    public static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String generate() {
        return newId();
    }

    /**
     * The same text always gives the same id.
     */
    public static String idFor(String text) {
        return UUID.nameUUIDFromBytes(text.getBytes()).toString().replace("-", "");
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static String join(String[] parts, String separator) {
        return join(Arrays.asList(parts), separator);
    }

    /**
     * Empty parts are left out, e.g. ["OPEN", "", "(WPA-PSK)"] with " " gives "OPEN (WPA-PSK)".
     */
    public static String join(List parts, String separator) {
        StringBuilder joined = new StringBuilder();
        for (Object part : parts) {
            if (!isEmpty((String) part)) {
                if (joined.length() > 0) {
                    joined.append(separator);
                }
                joined.append(part);
            }
        }
        return joined.toString();
    }
}
