/*
 * Holds global switches and limits as public static fields that any code can read or overwrite at
 * runtime.
 */
package com.velvotro.browser;

public class FeatureFlags {
    public static boolean enableCache = true;
    public static boolean enableSync = true;
    public static boolean enableUpdates = true;
    public static int maxRetries = 2;
    public static boolean enableLogging = true;
    public static int threadLimit = 2;
    public static int displayMode = 1;
    public static int pageLimit = 6;
}
