/*
 * Result of a video lookup. It holds the video's info (URL and title) and a list of download
 * options. Each option has a URL, title, quality, type and size, all stored as strings. There are
 * no setters, so both parts are filled from outside, and the list may be null until then.
 */
package com.velvotro.browser.vclibrary.bean;

import java.util.List;

/**
 * 视频解析结果
 */
public class YouTubeVidVo {

    private VideoInfo info;
    private List<DownloadInfo> downloads;

    public VideoInfo getInfo() {
        return info;
    }

    public List<DownloadInfo> getDownloads() {
        return downloads;
    }

    /**
     * The source video itself, separate from its downloadable variants.
     */
    public static class VideoInfo {
        private String url;
        private String title;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * One downloadable variant; size is kept as text, so it must be parsed before any arithmetic.
     */
    public static class DownloadInfo {
        private String url;
        private String title;
        private String quality;
        private String type;
        private String size;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getQuality() {
            return quality;
        }

        public String getType() {
            return type;
        }

        public String getSize() {
            return size;
        }
    }
}
