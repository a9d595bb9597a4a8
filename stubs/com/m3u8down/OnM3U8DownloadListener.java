/*
 * Stand-in for the m3u8 downloader library (com.m3u8down): the download callbacks. All run on
 * the downloader's worker threads.
 */
package com.m3u8down;

import com.m3u8down.bean.M3u8DownloadItem;

public abstract class OnM3U8DownloadListener {

    public void onDownloadPending(M3u8DownloadItem item) {
    }

    public void onDownloadPrepare(M3u8DownloadItem item) {
    }

    /** After each finished segment: curTs of totalTs segments are done. */
    public void onDownloadItem(M3u8DownloadItem item, long itemFileSize, int totalTs, int curTs) {
    }

    public void onDownloadProgress(M3u8DownloadItem item) {
    }

    public void onDownloadPause(M3u8DownloadItem item) {
    }

    public void onDownloadSuccess(M3u8DownloadItem item) {
    }

    public void onDownloadError(M3u8DownloadItem item, Throwable errorMsg) {
    }
}
