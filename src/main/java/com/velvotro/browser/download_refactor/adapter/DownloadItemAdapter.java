/*
 * Adapts a list of DownloadItemInfo records into DownloadItem row views and remembers which view
 * each download id was last bound to, so callers can reach a live row directly. Bulk edit and
 * check toggles change every record in place, then request a rebind.
 */
package com.velvotro.browser.download_refactor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velvotro.browser.base.BaseListAdapter;
import com.velvotro.browser.download.download.DownloadItem;
import com.velvotro.browser.download_refactor.DownloadItemInfo;
import com.velvotro.browser.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class DownloadItemAdapter extends BaseListAdapter<DownloadItemInfo> {

    // Item views last bound, keyed by download id
    private Map<Long, DownloadItem> boundItems = new HashMap<>();

    public DownloadItemAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public void bindView(View view, int position, DownloadItemInfo item) {
        DownloadItem di = (DownloadItem) view;
        di.bindInfo(item);
        Logger.logWarning("DownloadAdapter", "--> bindView");
        // Entries are only added or overwritten, never removed, so a view reused for another row
        // stays reachable under its earlier id too.
        boundItems.put(item.mId, di);
    }

    public void setAllEditing(boolean isEditing) {
        if (getCount() <= 0) {
            return;
        }
        for (int i = 0; i < getCount(); i++) {
            DownloadItemInfo info = getData().get(i);
            info.isEditing = isEditing;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null for an id that has not been bound yet.
     */
    public DownloadItem getItemView(long dId) {
        return boundItems.get(dId);
    }

    /**
     * Scans in list order and returns the first record with a matching id, or null when the list
     * is empty or nothing matches.
     */
    public DownloadItemInfo findItemById(long id) {
        if (getCount() <= 0) {
            return null;
        }
        for (int i = 0; i < getCount(); i++) {
            DownloadItemInfo info = getData().get(i);
            if (info.mId == id) {
                return info;
            }
        }
        return null;
    }

    public void setAllChecked(boolean isChecked) {
        if (getCount() <= 0) {
            return;
        }
        for (int i = 0; i < getCount(); i++) {
            DownloadItemInfo info = getData().get(i);
            info.isChecked = isChecked;
        }
        notifyDataSetChanged();
    }

    @Override
    public View newView(Context context, DownloadItemInfo itemInfo, ViewGroup parent, int position) {
        Logger.logWarning("DownloadAdapter", "-- ---- --- newView");
        // Each new view is a DownloadItem, which the cast in bindView depends on.
        DownloadItem di = new DownloadItem(context);
        return di;
    }
}
