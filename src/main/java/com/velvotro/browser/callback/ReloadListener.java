/*
 * Paired refresh events: onRefresh when refreshing begins, onRefreshDone when it ends.
 */
package com.velvotro.browser.callback;

public interface ReloadListener
{
    void onRefresh();
    void onRefreshDone();
}
