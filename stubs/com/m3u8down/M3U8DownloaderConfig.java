/*
 * Stand-in for the m3u8 downloader library (com.m3u8down): its settings, with the members the app
 * calls.
 */
package com.m3u8down;

import android.content.Context;

public class M3U8DownloaderConfig {
    private static String saveDir;
    private static int connTimeout = 10000;
    private static int readTimeout = 10000;
    private static int threadCount = 3;
    private static boolean debugMode;

    private M3U8DownloaderConfig(Context context) {
        if (saveDir == null && context.getExternalFilesDir(null) != null) {
            saveDir = context.getExternalFilesDir(null).getPath() + "/m3u8";
        }
        if (saveDir == null) {
            saveDir = context.getFilesDir().getPath() + "/m3u8";
        }
    }

    public static M3U8DownloaderConfig build(Context context) {
        return new M3U8DownloaderConfig(context);
    }

    public M3U8DownloaderConfig setSaveDir(String dir) {
        saveDir = dir;
        return this;
    }

    public M3U8DownloaderConfig setConnTimeout(int millis) {
        connTimeout = millis;
        return this;
    }

    public M3U8DownloaderConfig setReadTimeout(int millis) {
        readTimeout = millis;
        return this;
    }

    public M3U8DownloaderConfig setThreadCount(int count) {
        threadCount = Math.max(1, count);
        return this;
    }

    public M3U8DownloaderConfig setDebugMode(boolean debug) {
        debugMode = debug;
        return this;
    }

    public static String getSaveDir() {
        return saveDir;
    }

    public static int getConnTimeout() {
        return connTimeout;
    }

    public static int getReadTimeout() {
        return readTimeout;
    }

    public static int getThreadCount() {
        return threadCount;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }
}
