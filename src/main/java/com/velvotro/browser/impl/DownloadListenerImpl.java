package com.velvotro.browser.impl;

import com.velvotro.browser.callback.RecordCallback;
import com.velvotro.browser.download.DownloadStarter;

/**
 * Passes every saved record to DownloadStarter in the same argument order, with no checks here.
 */
public class DownloadListenerImpl implements RecordCallback {
    @Override
    public void onRecordSaved(String contentUrl, String mimeType, String inFileName,
                              String originUrl, String originTitle, String originUa, long contentLength) {
        DownloadStarter.startDownload(contentUrl, mimeType, inFileName, originUrl, originTitle, originUa, contentLength);
    }
}
