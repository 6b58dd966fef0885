package com.quatadex.android.protocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * org.json puts without the checked exception; a value it refuses (NaN, infinity) is left out.
 */
public class JsonUtil {

    public static void put(JSONObject object, String name, Object value) {
        try {
            object.put(name, value);
        } catch (JSONException ignored) {
        }
    }

    public static void put(JSONArray array, String value) {
        array.put(value);
    }

    public static void append(JSONArray array, JSONObject value) {
        array.put(value);
    }
}
