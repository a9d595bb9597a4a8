package com.velvotro.browser.callback;

import android.content.Context;

/**
 * Page-level operations: bookmark the current page, add it or a given page to the home sites, or
 * create a home-screen shortcut for it or for a given page.
 */
public interface PageActions
{
    void createShortcut(Context context, String title, String url);
    void bookmarkCurrentPage();
    void addToHomeSites(String title, String url);
    String getCurrentUrl();
    void addCurrentPageToHomeSites();
    String getTitle();
    void createShortcutForCurrentPage(Context context);
}
