/*
 * Ten no-argument callbacks, one per menu action; the implementer carries out each one, and none
 * returns a value.
 */
package com.velvotro.browser.callback;

/**
 * Actions of the bottom main menu.
 */
public interface MainMenuListener {
    void openSettings();

    void openNews();

    void toggleNightMode();

    void showPrivacyDialog();

    void openAdBlockSettings();

    void toggleDesktopMode();

    void openBookmarks();

    void toggleImageMode();

    void dismissMenu();

    void openDownloads();
}
