package com.velvotro.browser.vclibrary.imageloader;

import android.util.Base64;

/**
 * 字节数组编码为可传输的字符串
 */
public class ByteEncoder {

    /**
     * NO_WRAP leaves out line breaks, so the output is a single line; 3 bytes become 4 characters.
     */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
