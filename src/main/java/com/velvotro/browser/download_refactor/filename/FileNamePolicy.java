package com.velvotro.browser.download_refactor.filename;

import com.velvotro.browser.manager.SnifferPaths;

/**
 * Prepares the folders that new download names are resolved in: the download root and the folder
 * of the per-file ".obj" data.
 */
public class FileNamePolicy {

    public static void init() {
        DownloadPaths.getBaseDir("");
        SnifferPaths.getInstance().getSnifferDownloadDataDir();
    }
}
