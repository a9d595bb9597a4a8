package com.velvotro.browser.bookmark;

/**
 * 一条书签
 */
public class BookmarkItem2 {
    public int id;
    public String title;
    public String url;
    /**
     * "url" for a bookmark, "folder" for a folder
     */
    public String type;
    public boolean checked;
}
