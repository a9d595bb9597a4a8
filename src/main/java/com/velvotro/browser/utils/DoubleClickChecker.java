/*
 * Reports a click as a double click when it comes less than 600 ms after the last accepted click;
 * only accepted clicks update the shared static timestamp.
 */
package com.velvotro.browser.utils;

public class DoubleClickChecker {
    private static final int NORMAL_INTERVAL_TIME = 600;
    private static long lastClickTime;

    public static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if ((0 < timeD) && (timeD < NORMAL_INTERVAL_TIME)) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
}
