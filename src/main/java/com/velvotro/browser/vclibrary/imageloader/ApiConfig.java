/*
 * Holds one static token built from a uuid and key by TokenHelper. It is null until init runs, and
 * each later init replaces it.
 */
package com.velvotro.browser.vclibrary.imageloader;

/**
 * 接口令牌配置
 */
public class ApiConfig {

    private static String token;

    public static void init(String uuid, String key) {
        token = TokenHelper.createToken(uuid, key);
    }

    public static String getToken() {
        return token;
    }
}
