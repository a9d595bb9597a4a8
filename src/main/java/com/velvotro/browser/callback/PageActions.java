package com.velvotro.browser.callback;

import android.content.Context;

/**
 * Page-level operations: bookmark the current page, add it to the home sites or create a
 * home-screen shortcut for it.
 */
public interface PageActions
{
    void shareLink(Context context, String url, String title);
    void bookmarkCurrentPage();
    void saveText(String content, String mime);
    String getCurrentUrl();
    void addCurrentPageToHomeSites();
    String getTitle();
    void createShortcutForCurrentPage(Context context);
}
