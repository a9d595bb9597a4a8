/*
 * Process-wide singleton that passes file paths to DownloadUtil.scanMediaFile: a single path
 * through addImage, or every regular file found by walking a folder recursively.
 */
package com.velvotro.browser.database;

import android.content.Context;

import com.velvotro.browser.download_refactor.DownloadUtil;

import java.io.File;

/**
 * 把新写入的文件登记到系统媒体库
 */
public class BrowserDatabase {

    private static BrowserDatabase instance;
    private final Context context;

    private BrowserDatabase(Context context) {
        // Keeps the application context, so the singleton holds on to no Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized BrowserDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new BrowserDatabase(context);
        }
        return instance;
    }

    public void addImage(String path) {
        DownloadUtil.scanMediaFile(path);
    }

    /**
     * Registers every file under the folder, e.g. what an archive was extracted to.
     */
    public void refreshMediaPath(String path) {
        // A null path returns at once; a path that is neither a folder nor a file, for example one
        // already deleted, is ignored.
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles gives null when the folder cannot be read, and then nothing beneath it is
            // registered.
            if (children != null) {
                for (File child : children) {
                    refreshMediaPath(child.getAbsolutePath());
                }
            }
        } else if (file.isFile()) {
            DownloadUtil.scanMediaFile(file.getAbsolutePath());
        }
    }
}
