package com.dalribex.ycx.utils;

import com.google.gson.Gson;

public class JsonUtils {

    public static String gsonString(Object object) {
        return new Gson().toJson(object);
    }
}
