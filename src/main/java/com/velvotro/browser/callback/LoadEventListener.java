/*
 * Receives a page's URL, load progress, loading flag and title together.
 */
package com.velvotro.browser.callback;

public interface LoadEventListener
{
    void onLoadEvent(String url, int progress, boolean isLoading, String title);
}
