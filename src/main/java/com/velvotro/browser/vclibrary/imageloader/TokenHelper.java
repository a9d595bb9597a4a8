/*
 * Builds a token by encrypting "uuid|current millis" with the key.
 */
package com.velvotro.browser.vclibrary.imageloader;

/**
 * 生成接口令牌
 */
public class TokenHelper {

    public static String createToken(String uuid, String key) {
        return Encryptor.encrypt(uuid + "|" + System.currentTimeMillis(), key);
    }
}
