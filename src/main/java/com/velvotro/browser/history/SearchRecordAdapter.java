/*
 * Shows saved search records as rows of text with an icon chosen by type, and passes a record's
 * address to a SearchSelectListener when that row's right icon is tapped. getView recycles rows
 * through a holder and a per-row click listener, both stored as tags on the row. The listener's
 * position is reset on every bind, so a reused row reports the record it now shows. A null list
 * behaves as an empty adapter.
 */
package com.velvotro.browser.history;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.vclibrary.bean.db.SearchRecord;

import java.util.List;

public class SearchRecordAdapter extends BaseAdapter {
    private List<SearchRecord> records;
    private LayoutInflater inflater;
    private SearchSelectListener listener;
    private Context context;

    public SearchRecordAdapter(Context context, List<SearchRecord> searchRecordList, SearchSelectListener listener) {
        inflater = LayoutInflater.from(context);
        this.records = searchRecordList;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public SearchRecord getItem(int i) {
        // Only a null list yields null; with a list present, an out-of-range index throws from the
        // list.
        return records != null ? records.get(i) : null;
    }

    /**
     * The old list object is emptied before the reference moves, so anything else holding that
     * list sees it cleared; nothing is notified here, so the caller must trigger the redraw.
     */
    public void setRecords(List<SearchRecord> records) {
        if (this.records != null) {
            this.records.clear();
        }
        this.records = records;
    }

    @Override
    public int getCount() {
        return records != null ? records.size() : 0;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not stay attached to a record when the list
        // changes.
        return i;
    }

    /**
     * One instance per row view, retargeted on each bind through setPosition, so getView does not
     * allocate a new listener on every call.
     */
    class PositionClickListener implements View.OnClickListener {
        private int position;

        public void setPosition(int pos) {
            this.position = pos;
        }

        @Override
        public void onClick(View view) {

            // The record is looked up at click time, so the click reports whatever record sits at
            // that position then.
            if (getItem(position) != null) {
                listener.onSearchSelected(getItem(position).getSearchAddr());
            }
        }
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        RecordViewHolder holder;
        PositionClickListener cl;
        View rowView = convertView;
        if (convertView == null) {
            holder = new RecordViewHolder();

            // Inflated without a parent, so the list does not supply layout parameters for the
            // row's root from the XML.
            rowView = inflater.inflate(R.layout.item_search_record, null);
            holder.contentView = (TextView) rowView.findViewById(R.id.search_record_content);

            holder.rightIconView = (ImageView) rowView.findViewById(R.id.search_record_img_right);
            holder.leftIconView = (ImageView) rowView.findViewById(R.id.search_record_img_left);
            cl = new PositionClickListener();
            holder.rightIconView.setOnClickListener(cl);
            cl.setPosition(pos);
            // The listener goes into a keyed tag under the right icon's id and the holder into the
            // plain tag, so a recycled row gives back both.
            rowView.setTag(holder.rightIconView.getId(), cl);
            rowView.setTag(holder);

        } else {
            holder = (RecordViewHolder) convertView.getTag();
            cl = (PositionClickListener) convertView.getTag(holder.rightIconView.getId());
        }
        // Recycled rows still carry the position of the record they last showed; a row built for
        // position 0 and reused at position 7 now reports record 7.
        cl.setPosition(pos);
        SearchRecord searchRecord = records.get(pos);

        // A null or empty address shows blank text instead of text left over from a recycled row.
        if (!TextUtils.isEmpty(searchRecord.getSearchAddr())) {
            holder.contentView.setText(searchRecord.getSearchAddr());
        } else {
            holder.contentView.setText("");
        }
        // Type 2 gets the default icon and type 1 the search icon; any other type leaves the image
        // view as it was.
        if (searchRecord.getType()==2){
            holder.leftIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_default));
        }else if(searchRecord.getType()==1){
            holder.leftIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.search_icon));
        }
        return rowView;
    }

    protected class RecordViewHolder {
        private TextView contentView;
        private ImageView rightIconView, leftIconView;
    }

}
