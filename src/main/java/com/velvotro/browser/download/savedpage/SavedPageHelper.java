package com.velvotro.browser.download.savedpage;

import android.content.Context;

/**
 * Entry of the long-press menu for saving the current page.
 */
public class SavedPageHelper {

    public static void savePage(Context context, String title, String url) {
        SavedPageManager.savePage(context, url, title);
    }
}
