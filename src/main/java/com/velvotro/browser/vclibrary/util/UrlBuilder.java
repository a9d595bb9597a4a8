/*
 * Returns the URL encrypted with the given key through Encryptor.encrypt.
 */
package com.velvotro.browser.vclibrary.util;

import com.velvotro.browser.vclibrary.imageloader.Encryptor;

/**
 * 构造解析接口的加密地址参数
 */
public class UrlBuilder {

    public static String build(String url, String key) {
        return Encryptor.encrypt(url, key);
    }
}
