/*
 * Stand-in for the m3u8 downloader library (com.m3u8down): one download task.
 */
package com.m3u8down.bean;

public class M3u8DownloadItem {
    public long downloadId;
    public String filePath;
    private final String url;
    private volatile long speed;

    public M3u8DownloadItem(String url, long downloadId, String filePath) {
        this.url = url;
        this.downloadId = downloadId;
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    /** Bytes per second over the last finished segment. */
    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }
}
