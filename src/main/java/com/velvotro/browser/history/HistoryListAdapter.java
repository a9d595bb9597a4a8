/*
 * Turns history entries into HistoryItem rows for a sticky-header list and groups them under a
 * "today" or an "earlier" header. Rows are built by newView and filled by bindView, while headers
 * read the separately supplied entries list, so setEntries must be given a list that lines up by
 * position with the rows before any header is requested. Selection lives in each entry's selected
 * flag in the inherited data list. Switching edit mode clears every selection and redraws, and
 * each new row gets the item and toggle listeners current when it is created.
 */
package com.velvotro.browser.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import com.velvotro.browser.R;
import com.velvotro.browser.base.BaseListAdapter;
import com.velvotro.browser.callback.ToggleCallback;

import java.util.Date;
import java.util.List;

public class HistoryListAdapter extends BaseListAdapter<HistoryEntry> implements StickyListHeadersAdapter {
    private LayoutInflater inflater;
    private boolean editMode;
    private HistoryItemListener itemListener;
    private ToggleCallback actionListener;
    private Context context2;
    private List<HistoryEntry> entries;

    public HistoryListAdapter(Context context, ToggleCallback actionListener) {
        super(context);
        context2 = context;
        inflater = LayoutInflater.from(context);
        editMode = false;
        this.actionListener = actionListener;
    }

    @Override
    public void bindView(View view, int i, HistoryEntry item) {
        HistoryItem historyItem = (HistoryItem) view;
        historyItem.bind(item);
        historyItem.setEditMode(editMode);
    }

    @Override
    public View getHeaderView(int positon, View convertView, ViewGroup viewGroup) {
        HeaderViewHolder holder;
        // A header is inflated only when there is no recycled one; the holder kept in its tag
        // spares later lookups of the title view.
        if (null == convertView) {
            holder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.view_history_header, viewGroup, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        // Date's year, month and day getters use the default time zone, so "today" turns over at
        // local midnight.
        Date date = entries.get(positon).date;
        Date today = new Date();

        // Same calendar day, not just the same weekday
        if (today.getYear() == date.getYear() && today.getMonth() == date.getMonth()
                && today.getDate() == date.getDate()) {
            holder.titleView.setText(context2.getString(R.string.today));
        } else {
            holder.titleView.setText(context2.getString(R.string.earlier));
        }
        // Background and text colour are set again on every call, so recycled headers get them
        // too.
        View viewById = convertView.findViewById(R.id.root_header);
        viewById.setBackgroundResource(R.drawable.history_header_view_item);
        holder.titleView.setTextColor(convertView.getResources().getColorStateList(R.color.common_font_color_selector_2));
        return convertView;
    }

    class HeaderViewHolder {
        TextView titleView;
    }

    @Override
    public long getHeaderId(int i) {
        Date date = entries.get(i).date;

        Date today = new Date();

        if (today.getYear() == date.getYear() && today.getMonth() == date.getMonth()
                && today.getDate() == date.getDate()) {
            return 0;
        } else {
            return 2;
        }

    }

    /**
     * Selections are dropped on every mode switch; setAllSelected returns early without notifying
     * when data is null, so the notify below is what redraws in that case.
     */
    public void setEditMode(boolean enabled) {
        editMode = enabled;
        setAllSelected(false);
        notifyDataSetChanged();
    }


    /**
     * Stops at the first selected entry; null data counts as no selection.
     */
    public boolean hasSelection() {
        if (data == null)
            return false;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).selected)
                return true;
        }
        return false;
    }

    /**
     * Only header lookups use this list; rows are bound from the inherited data.
     */
    public void setEntries(List<HistoryEntry> entries) {
        this.entries = entries;
    }

    @Override
    public View newView(Context context, HistoryEntry historyEntry, ViewGroup viewGroup, int i) {
        HistoryItem view = new HistoryItem(context);
        view.setListeners(itemListener, actionListener);
        return view;
    }

    /**
     * An empty list returns true, while null data returns false.
     */
    public boolean isAllSelected() {
        if (data == null)
            return false;
        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).selected)
                return false;
        }
        return true;
    }

    /**
     * Hands off to the row's own click handling; the view must be a HistoryItem or the cast
     * throws.
     */
    public void selectItem(View v) {
        ((HistoryItem) v).onItemClick();
    }

    /**
     * Hands off to the row's long-press handling, with the same cast requirement.
     */
    public void deselectItem(View v) {
        ((HistoryItem) v).onItemLongPress();
    }

    /**
     * Writes the flag on every entry and then redraws once.
     */
    public void setAllSelected(boolean selected) {
        if (data == null)
            return;

        for (int i = 0; i < data.size(); i++) {
            data.get(i).selected = selected;
        }
        notifyDataSetChanged();
    }

    public void setItemListener(HistoryItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
