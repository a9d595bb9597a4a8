/*
 * Shows SavedPageInfo entries as SavedPageItem rows, using BaseListAdapter's data list. It keeps
 * an edit-mode flag that it copies into each row at bind time, and it can set every entry's
 * checked flag at once. Both changes call notifyDataSetChanged so that the visible rows redraw.
 */
package com.velvotro.browser.download.savedpage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velvotro.browser.base.BaseListAdapter;

public class SavedPageAdapter extends BaseListAdapter<SavedPageInfo> {
    public SavedPageAdapter(Context context) {
        super(context);
    }

    public void checkAll(boolean checked) {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).isChecked = checked;
        }
        notifyDataSetChanged();
    }

    @Override
    public void bindView(View view, int index, SavedPageInfo item) {
        SavedPageItem page = (SavedPageItem) view;
        page.editMode = editMode;
        page.bind(item);
    }

    private boolean editMode;
    public void setEditMode(boolean enabled) {
        editMode = enabled;
        notifyDataSetChanged();
    }

    @Override
    public View newView(Context context, SavedPageInfo item, ViewGroup parent, int position) {
        SavedPageItem page = new SavedPageItem(context);
        return page;
    }
}
