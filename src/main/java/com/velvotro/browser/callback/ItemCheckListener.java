/*
 * Reports list selection changes with the selected count and edit-mode flag, plus clearing.
 */
package com.velvotro.browser.callback;

public interface ItemCheckListener {
    void onItemToggled(int selectedCount, boolean hasEditMode);
    void onItemChecked(int selectedCount, boolean hasEditMode);
    void onItemStateChanged(int selectedCount, boolean hasEditMode, int mode);
    void onSelectionCleared();
}
