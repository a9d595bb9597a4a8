package com.velvotro.browser.homepage.customlogo;

import OooO0OO.OooO0OO.OooO0Oo.OooO_2;

import java.lang.reflect.Type;

public class JsonUtils {

    /**
     * One shared instance serves every call. fromJson takes a Type so generic targets can be
     * given.
     */
    private static final OooO_2 gson = new OooO_2();

    public static  <T> T fromJson(String json, Type type) {
        return gson.OooOO0(json, type);
    }

    public static String toJson(Object object) {
        return gson.OooOOo(object);
    }

}
