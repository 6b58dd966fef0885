package com.garsanex.utils;

import com.garsanex.dependencieslib.net.Convert;

import java.util.Map;

/**
 * Turns a request bean or a parameter map into the JSON string that is signed and sent as "data".
 */
public class MapUtil {

    public static String toJson(Object params) {
        return Convert.toJson(params);
    }

    public static String mapToString(Map<String, String> map) {
        return toJson(map);
    }

    public static String format(Map<String, String> map) {
        return toJson(map);
    }

    public static String join(Map<String, String> map) {
        return toJson(map);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return Convert.fromJson(json, clazz);
    }
}
