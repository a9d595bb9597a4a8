package com.velvotro.browser.imagebrowse;

import java.io.Serializable;

/**
 * One image of the page, as reported by the injected album script.
 */
public class ImageInfo implements Serializable {

    public String url;
    public int width;
    public int height;
    public String profPic;
    public String username;

    public ImageInfo(String url, int width, int height, String profPic, String username) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.profPic = profPic;
        this.username = username;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getProfPic() {
        return profPic;
    }

    public String getUsername() {
        return username;
    }
}
