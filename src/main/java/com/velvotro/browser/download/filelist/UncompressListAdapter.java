/*
 * Lists archive entries and extracted files, showing files with their size and folders with a
 * child count. The selection is kept in checkedItems, keyed by path in a LinkedHashMap, so it
 * holds each path once in the order it was checked. setItems and leaving select mode both clear
 * it. Each check change, selectAll and clearSelection tell the toggle listener whether anything is
 * checked.
 */
package com.velvotro.browser.download.filelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.download.OnToggleListener;
import com.velvotro.browser.utils.FileOpenUtil;
import com.velvotro.browser.utils.FileUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of archive entries or extracted files. In select mode each row shows a check box; checked
 * rows are kept by path and each change is reported to the toggle listener.
 */
public class UncompressListAdapter extends BaseAdapter {
    private final Context context;
    private final OnToggleListener toggleListener;
    /**
     * A null list passed to the constructor or to setItems leaves an empty list here instead.
     */
    private List<UncompressInfo> items = new ArrayList<>();
    /**
     * Keyed by path, so two entries with the same path count as one checked row.
     */
    private final Map<String, UncompressInfo> checkedItems = new LinkedHashMap<>();
    private boolean selectMode;

    public UncompressListAdapter(Context context, List<UncompressInfo> items, OnToggleListener toggleListener) {
        this.context = context;
        this.toggleListener = toggleListener;
        if (items != null) {
            this.items = items;
        }
    }

    public void setItems(List<UncompressInfo> items) {
        this.items = items != null ? items : new ArrayList<UncompressInfo>();
        checkedItems.clear();
        notifyDataSetChanged();
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // Leaving select mode drops the selection but does not call the toggle listener.
        if (!selectMode) {
            checkedItems.clear();
        }
        notifyDataSetChanged();
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    /**
     * Returns the live map, so the caller's changes to it also change what the adapter shows as
     * checked.
     */
    public Map<String, UncompressInfo> getCheckedItems() {
        return checkedItems;
    }

    public int getCheckedCount() {
        return checkedItems.size();
    }

    public void selectAll() {
        // Adds every item, folders included; paths that are already checked are simply
        // overwritten.
        for (UncompressInfo item : items) {
            checkedItems.put(item.getPath(), item);
        }
        notifyDataSetChanged();
        notifyToggle();
    }

    public void clearSelection() {
        checkedItems.clear();
        notifyDataSetChanged();
        notifyToggle();
    }

    /** Paths of the image files in the list, in list order. */
    public List<String> getImagePaths() {
        ArrayList<String> paths = new ArrayList<>();
        String[] endings = context.getResources().getStringArray(R.array.fileEndingImage);
        for (UncompressInfo item : items) {
            // Only type-1 entries, which are files, with a non-null path are tested against the
            // image endings in R.array.fileEndingImage.
            if (item.getType() == 1 && item.getPath() != null && FileOpenUtil.isImageFile(item.getPath(), endings)) {
                paths.add(item.getPath());
            }
        }
        return paths;
    }

    private void notifyToggle() {
        if (toggleListener != null) {
            // Passes whether any row is checked; the second argument is always true from this
            // adapter.
            toggleListener.onToggle(!checkedItems.isEmpty(), true);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // A position out of range gives null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are recycled, so each view below is reset for every position to clear what the
            // previous item left.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_uncompress_list, parent, false);
        }
        final UncompressInfo item = items.get(position);
        ImageView icon = convertView.findViewById(R.id.uncompress_icon);
        TextView name = convertView.findViewById(R.id.uncompress_name);
        TextView info = convertView.findViewById(R.id.uncompress_info);
        CheckBox checkBox = convertView.findViewById(R.id.uncompress_checkbox);
        name.setText(item.getName());
        // A date of 0 or less is treated as no date and shown as an empty string.
        String date = item.getDate() > 0 ? DateFormat.getDateInstance().format(new Date(item.getDate())) : "";
        if (item.getType() == 1) {
            icon.setImageResource(FileOpenUtil.getFileIconResId(item.getName()));
            info.setText(FileUtils.formatFileSize(item.getSize()) + "  " + date);
        } else {
            icon.setImageResource(R.drawable.file_icon_folder);
            info.setText(context.getString(R.string.uncompress_child_count, item.getChildCount()) + "  " + date);
        }
        // The listener is detached before setChecked. Otherwise, restoring a recycled row's check
        // state would fire the previous item's listener and change checkedItems for the wrong
        // path.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        checkBox.setChecked(checkedItems.containsKey(item.getPath()));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkedItems.put(item.getPath(), item);
                } else {
                    checkedItems.remove(item.getPath());
                }
                notifyToggle();
            }
        });
        return convertView;
    }
}
