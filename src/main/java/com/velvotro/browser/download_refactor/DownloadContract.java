package com.velvotro.browser.download_refactor;

import android.net.Uri;

/**
 * Status ranges of the downloads table, and the provider address the trimmer asks. No provider is
 * registered under it, so the trimmer finds no rows to prune.
 */
public class DownloadContract {
    public static final Uri CONTENT_URI = Uri.parse("content://com.velvotro.browser.downloads/my_downloads");

    public static boolean isStatusError(int status) {
        return status >= 400 && status < 600;
    }

    public static boolean isStatusClientError(int status) {
        return status >= 400 && status < 500;
    }
}
