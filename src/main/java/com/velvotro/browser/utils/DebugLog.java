/*
 * Logging hook whose log method discards every message.
 */
package com.velvotro.browser.utils;

public class DebugLog {

    public static void log(String msg) {
    }
}
