package com.velvotro.browser.callback;

import android.content.ContentValues;
import android.net.Uri;

/**
 * Edit-bar actions on a multi-item selection: start and finish editing, share or delete the
 * checked items, toggle the More menu, and clear.
 */
public interface BatchSelection {
    void finishEditing();
    void shareSelected();
    void toggleMoreMenu();
    void startEditing();
    void requestDeleteChecked();
    void clear();

    /**
     * Adds provider-backed querying, entering and leaving edit mode, reloading, and checked counts.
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
