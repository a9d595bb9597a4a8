/*
 * Callback for being told that the browsing history has changed.
 */
package com.velvotro.browser.history;

public interface HistoryChangeListener {
    void onHistoryChanged();
}
