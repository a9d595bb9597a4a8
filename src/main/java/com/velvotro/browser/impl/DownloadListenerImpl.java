package com.velvotro.browser.impl;

import com.velvotro.browser.callback.RecordCallback;
import com.velvotro.browser.download.DownloadStarter;

/**
 * Passes every saved record to DownloadStarter, each value to the parameter of its name, with no checks here.
 */
public class DownloadListenerImpl implements RecordCallback {
    @Override
    public void onRecordSaved(String contentUrl, String mimeType, String contentDisposition,
                              String originUrl, String originTitle, String originUa, long contentLength) {
        DownloadStarter.startDownload(originUrl, contentUrl, null, originUa, contentDisposition, mimeType, contentLength);
    }
}
