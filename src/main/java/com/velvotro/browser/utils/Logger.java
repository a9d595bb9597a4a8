/*
 * Every method has an empty body, so each message, tag and exception passed in is discarded and a
 * logging call costs only the building of its arguments.
 */
package com.velvotro.browser.utils;

public class Logger {

    public static void logMessage(final String message) {

    }

    public static void logInfo(String tag, String message) {

    }

    public static void logWarning(String tag, String message) {

    }

    public static void logError(String tag, String message) {

    }

    public static void logDebug(String tag, String message) {

    }

    public static void logVerbose(String tag, String message) {

    }

    public static void logException(Exception exp) {

    }

}
