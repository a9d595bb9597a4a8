package com.velvotro.browser.bookmark;

/**
 * 书签更新监听
 */
public interface BookmarkOperationListener {
    /**
     * 书签更新回调
     */
    void onBookmarksChanged();

    /**
     * @param url 书签url
     */
    void onBookmarkRemoved(String url);
}
