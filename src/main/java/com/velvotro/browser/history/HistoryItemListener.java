/*
 * Callbacks from a history row: open a URL, or report a change to its selection.
 */
package com.velvotro.browser.history;

public interface HistoryItemListener {
    void openUrl(String url);

    void onSelectionChanged();
}
