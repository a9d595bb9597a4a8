/*
 * Holds one sniffed video: its title, download and cover URLs, size, format, extension and pixel
 * dimensions. It is filled either field by field or from one JSON object of the site API's reply.
 */
package com.velvotro.browser.ytbdownload;

import com.velvotro.browser.utils.StringUtils;

import org.json.JSONObject;

/**
 * sniffed video data model
 */
public class VideoModel {
    public String title; //title
    public String downUrl; //download url
    public String imageUrl; //cover img url
    public long filesize; //file size
    public String format; //detail format
    public String ext; //file extension
    public int width; //video width
    public int height; //video height

    public VideoModel() {

    }

    @Override
    public String toString() {
        return "VideoModel{" +
                "title='" + title + '\'' +
                ", downUrl='" + downUrl + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", filesize=" + filesize +
                ", format='" + format + '\'' +
                ", ext='" + ext + '\'' +
                ", width=" + width +
                ", height=" + height +
                '}';
    }

    /**
     * Missing keys yield the org.json defaults, an empty string for text and 0 for size, width and
     * height. Only the title goes through StringUtils.sanitize, and the JSON keys differ from the
     * field names: "link_url" fills downUrl and "img" fills imageUrl.
     */
    public VideoModel(JSONObject obj) {
        title = StringUtils.sanitize(title = obj.optString("title"));
        downUrl = obj.optString("link_url");
        imageUrl = obj.optString("img");
        filesize = obj.optLong("size");
        format = obj.optString("format");
        width = obj.optInt("width");
        height = obj.optInt("height");
        ext = obj.optString("ext");
    }

}
