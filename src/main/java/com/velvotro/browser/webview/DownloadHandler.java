package com.velvotro.browser.webview;

import android.webkit.DownloadListener;

import com.velvotro.browser.callback.RecordCallback;

/**
 * Hands a download that the web view asks for to the app's download starter.
 */
public class DownloadHandler implements DownloadListener {
    private RecordCallback recordCallback;

    public DownloadHandler(RecordCallback recordCallback) {
        this.recordCallback = recordCallback;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (recordCallback != null) {
            recordCallback.onRecordSaved(url, mimetype, contentDisposition, null, null, userAgent, contentLength);
        }
    }
}
