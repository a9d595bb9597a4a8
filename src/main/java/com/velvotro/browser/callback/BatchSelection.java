package com.velvotro.browser.callback;

import android.content.ContentValues;
import android.net.Uri;

/**
 * Enter, invert, confirm and cancel a multi-item selection, then clear it.
 */
public interface BatchSelection {
    void finishEditing();
    void shareSelected();
    void toggleMoreMenu();
    void startEditing();
    void requestDeleteChecked();
    void clear();

    /**
     * Adds provider-backed querying, bulk select and delete, and checked counts.
     */
    interface ProviderBatch extends BatchSelection {
        void queryItems(int methodId, Object param, Uri uri, ContentValues values, String fields, String[] projection);
        void exitEditMode();
        void enterEditMode();
        void reloadItems();
        int getCheckedCount();
        int getDataCount();
        void setAllChecked(boolean checked);
    }
}
