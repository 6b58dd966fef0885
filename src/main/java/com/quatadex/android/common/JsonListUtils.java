package com.quatadex.android.common;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class JsonListUtils {

    /**
     * A null array gives an empty list.
     */
    public static List toList(JSONArray array) {
        List list = new ArrayList();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.opt(i));
            }
        }
        return list;
    }

    public static String toJsonArray(List list) {
        return new JSONArray(list).toString();
    }
}
