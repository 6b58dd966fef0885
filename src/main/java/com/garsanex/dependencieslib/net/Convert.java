/*
 * Wraps a single shared Gson instance behind static helpers that convert between JSON (strings or
 * readers) and Java objects. Every overload delegates to create(), so all callers use the same
 * default-configured Gson.
 */
package com.garsanex.dependencieslib.net;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;

public class Convert {
    /**
     * This nested holder class is loaded only on the first call to create(), so the Gson is built
     * lazily, exactly once, with the JVM's class-initialisation guarantee.
     */
    private static class GsonHolder{
        private static Gson gson = new Gson();
    }

    private static Gson create() {
        return GsonHolder.gson;
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return create().fromJson(json, clazz);
    }

    /**
     * Use the Type overloads for generic targets such as a TypeToken type, since a Class object
     * alone loses generic parameters.
     */
    public static <T> T fromJson(String json, Type typeOfT) {
        return create().fromJson(json, typeOfT);
    }

    public static <T> T fromJson(JsonReader reader, Type typeOfT) {
        return create().fromJson(reader, typeOfT);
    }

    public static <T> T fromJson(Reader reader, Class<T> clazz) {
        return create().fromJson(reader, clazz);
    }

    public static <T> T fromJson(Reader reader, Type typeOfT) {
        return create().fromJson(reader, typeOfT);
    }


    public static String toJson(Object src) {
        return create().toJson(src);
    }

    public static String toJson(Object src, Type typeOfSrc) {
        return create().toJson(src, typeOfSrc);
    }
}
