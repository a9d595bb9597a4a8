/*
 * Receives find-in-page events: query text, previous/next match, and closing.
 */
package com.velvotro.browser.view;

/**
 * 跟搜索操作相关的回调接口
 */

public interface SearchCallback {
    void onSearchQueryChanged(String query);

    void onPrevMatch();

    void onNextMatch();

    void onSearchClosed();
}
