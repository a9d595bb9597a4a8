package com.velvotro.browser.callback;

import android.content.Context;

/**
 * Page-level operations; call initialize with a Context before the other methods.
 */
public interface PageActions
{
    void shareLink(Context context, String url, String title);
    void reload();
    void saveText(String content, String mime);
    String getCurrentUrl();
    void release();
    String getTitle();
    void initialize(Context context);
}
