/*
 * Immutable event carrying a title, URL and image string for a share; all three are set once.
 */
package com.velvotro.browser.vclibrary.bean.events;

/**
 * 分享视频
 */
public class VideoShareEvent {
    private String title;
    private String url;
    private String image;

    public VideoShareEvent(String title, String url, String image) {
        this.title = title;
        this.url = url;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }
}
