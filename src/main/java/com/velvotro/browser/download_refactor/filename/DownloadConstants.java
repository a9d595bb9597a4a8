package com.velvotro.browser.download_refactor.filename;

public class DownloadConstants {
    public static final String DEFAULT_TAG = "AndroidDownloadManager";
}
