/*
 * Plain holder for what a share action sends: a title, a text body, a URL, an optional image Uri
 * and a numeric type. Only the title and text can be given at construction; the rest goes through
 * setters, and the type starts at 1. toString prints every field.
 */
package com.velvotro.browser.video.share;

import android.net.Uri;

public class ShareContent {

	private String title;
	private String content;
    private String shareUrl;

    /**
     * Stays null unless setImageUri is called; ShareDialog sets it for ad-block shares and after
     * saving a downloaded image.
     */
    private Uri imageUri;

    // 1 视频, 2 图片, 3 本地文件
    private int type = 1;
	private boolean isLocal;

	public ShareContent(String title, String content) {
		this.title = title;
		this.content = content;
	}

	/**
	 * Leaves the text null until setContent is called.
	 */
	public ShareContent(String title) {
		this.title = title;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	public String getContent() {
		return content;
	}

    public Uri getImageUri() {
        return imageUri;
    }
	
	public String getShareUrl() {
		return shareUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setContent(String content) {
		this.content = content;
	}
	
	public int getType() {
		return type;
	}

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

    @Override
    public String toString() {
        return "ShareContent{" +
                "isLocal=" + isLocal +
                ", title='" + title + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", imgUri=" + imageUri +
                ", content='" + content + '\'' +
                ", type=" + type +
                '}';
    }
}
