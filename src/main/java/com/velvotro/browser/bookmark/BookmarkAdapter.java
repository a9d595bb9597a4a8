/*
 * Adapts a list of BookmarkItem2 records into rows of the bookmark ListView. Each row is inflated
 * as a BookmarkItem view, and binding hands that view its list position, the click and edit-state
 * callbacks, the record, and the adapter-wide edit flag. The checked flags live on the records
 * themselves: they can be set for all records or one at a time, and switching edit mode clears
 * them all before refreshing.
 */
package com.velvotro.browser.bookmark;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velvotro.browser.R;
import com.velvotro.browser.base.BaseListAdapter;
import com.velvotro.browser.callback.ToggleCallback;

public class BookmarkAdapter extends BaseListAdapter<BookmarkItem2> {
    private ListView listView;
    private boolean editMode = false;
    private BookmarkOperationListener clickDelegate;
    private ToggleCallback editStateObserver;

    public BookmarkAdapter(Context context, ListView listView, BookmarkOperationListener clickDelegate, ToggleCallback editStateObserver) {
        super(context);
        this.listView = listView;
        this.clickDelegate = clickDelegate;
        this.editStateObserver = editStateObserver;
    }

    @Override
    public View newView(Context context, BookmarkItem2 data, ViewGroup parent, int position) {
        // The layout's root must be a BookmarkItem or this cast throws; with a null parent, the
        // root's own layout_* attributes are not applied.
        return (BookmarkItem) LayoutInflater.from(context).inflate(R.layout.item_relative_bookmark, null);
    }

    @Override
    public void bindView(View view, int position, BookmarkItem2 data) {
        BookmarkItem item = (BookmarkItem) view;
        item.setListPosition(listView, position);
        item.setClickDelegate(clickDelegate);
        item.setEditStateObserver(editStateObserver);
        item.bind(data);
        // The shared edit flag is applied on every bind, so recycled rows always show the current
        // mode.
        item.setEditMode(editMode);
    }

    public void setAllChecked(boolean isChecked) {
        // On empty data nothing is changed, but the list is still refreshed.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).checked = isChecked;
        }
        notifyDataSetChanged();
    }

    /**
     * Position must be within data. This only marks an item and never clears it.
     */
    public void setItemChecked(int position) {
        data.get(position).checked = true;
        notifyDataSetChanged();
    }

    public void setEditMode(boolean isEditMode) {
        editMode = isEditMode;
        // Entering or leaving edit mode starts with no record checked.
        setAllChecked(false);
        notifyDataSetChanged();
    }
}
