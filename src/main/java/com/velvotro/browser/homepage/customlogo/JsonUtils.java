/*
 * Converts between JSON text and objects through one shared Gson instance.
 */
package com.velvotro.browser.homepage.customlogo;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtils {

    /**
     * Created once and reused by both helpers.
     */
    private static final Gson gson = new Gson();

    public static  <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

}
