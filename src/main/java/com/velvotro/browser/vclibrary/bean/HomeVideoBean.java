/*
 * Holds one video entry with its publisher, counts and media links as plain fields. Two accessors
 * do more than store: getH5Url derives its value from videoid, and setVideoTitle rewrites the
 * title before keeping it.
 */
package com.velvotro.browser.vclibrary.bean;

public class HomeVideoBean {

    private String h5Url;
    private int memberId;
    private String memberLogo;
    private String memberTitle;
    private String publishTime;
    private int videoDigg;
    private int videoDuration;
    private String videoImg;
    private int videoLow;
    private String videoTitle;
    private String videoUrl;
    private int videoViewCount;
    private int videoid;

    public String getH5Url() {
        // Builds the share link by appending videoid to a fixed prefix, so videoid 42 yields the
        // prefix followed by 42. It follows whatever videoid is current, including the default 0.
        return "https://v.share.example/share_show/" + videoid;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getMemberLogo() {
        return memberLogo;
    }

    public String getMemberTitle() {
        return memberTitle;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getVideoDigg() {
        return videoDigg;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public int getVideoLow() {
        return videoLow;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getVideoViewCount() {
        return videoViewCount;
    }

    public int getVideoid() {
        return videoid;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setMemberLogo(String memberLogo) {
        this.memberLogo = memberLogo;
    }

    public void setMemberTitle(String memberTitle) {
        this.memberTitle = memberTitle;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setVideoDigg(int videoDigg) {
        this.videoDigg = videoDigg;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public void setVideoLow(int videoLow) {
        this.videoLow = videoLow;
    }

    public void setVideoTitle(String videoTitle) {
        // Every '#' becomes a space before storing, so "a#b#c" is kept as "a b c". '#' has no
        // special meaning as a regex here, so it matches literally. A null title throws
        // NullPointerException at contains.
        if (videoTitle.contains("#")){
            videoTitle = videoTitle.replaceAll("#"," ");
        }
        this.videoTitle = videoTitle;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoViewCount(int videoViewCount) {
        this.videoViewCount = videoViewCount;
    }

    public void setVideoid(int videoid) {
        this.videoid = videoid;
    }
}
