/*
 * Callback fired once the browsing history has been cleared.
 */
package com.velvotro.browser.history;

public interface HistoryClearListener {
    void onHistoryCleared();
}
