/*
 * Callback that BookmarkManager2 runs on the UI thread after an import adds bookmarks.
 */
package com.velvotro.browser.bookmark;

// 书签刷新后的接口回调, 告知BookmarkManager2中的添加书签任务执行情况
public interface BookmarkRefreshListener {
    void onBookmarksRefreshed(boolean add, boolean success);
}
