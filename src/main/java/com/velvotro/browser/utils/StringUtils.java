package com.velvotro.browser.utils;

public class StringUtils {

    /**
     * Drops the characters a file name cannot hold and trims the rest; null gives "".
     */
    public static String sanitize(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("[\\\\/:*?\"<>|\\r\\n\\t]", "").trim();
    }
}
