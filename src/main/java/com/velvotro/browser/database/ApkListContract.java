package com.velvotro.browser.database;

import android.net.Uri;

/**
 * The URI's last path segment names the apk_list table in FilesScanDbHelper.
 */
public final class ApkListContract {

    /* Content URI of the apk_list table */
    public static final Uri contentUri = Uri.parse("content://com.go.downloader.file.db.filescancontentprovider/apk_list");

}
