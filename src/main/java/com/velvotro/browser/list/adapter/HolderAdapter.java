/*
 * Provides a generic list adapter that hands row filling to ViewHolder objects. New rows are
 * inflated from layoutResId, given a holder by the HolderFactory and tagged with it; recycled rows
 * reuse the tagged holder. Each getView call writes the position and then calls bind with the
 * item. The public items list is read live on every call.
 */
package com.velvotro.browser.list.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velvotro.browser.list.holder.ViewHolder;

import java.util.List;

public class HolderAdapter<T> extends BaseAdapter {
    protected Context context;

    public static interface HolderFactory {
        public ViewHolder createHolder(View convertView);
    }

    protected LayoutInflater inflater = null;
    public List<T> items;
    private int layoutResId;
    public HolderFactory holderFactory;

    public HolderAdapter(Context context, List<T> items, int layoutResId, HolderFactory factory) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.layoutResId = layoutResId;
        this.holderFactory = factory;
    }

    public int getCount() {
        // Without a factory the count is 0, so a list using this adapter shows no rows.
        if (null == holderFactory) {
            return 0;
        }
        return items != null ? items.size() : 0;
    }

    public Object getItem(int position) {
        // Out-of-range positions return null instead of throwing, so bind can receive null.
        if (position < 0 || position >= getCount()) {
            return null;
        }
        return items.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (null == convertView) {
            convertView = inflater.inflate(layoutResId, null);
            holder = holderFactory.createHolder(convertView);
            if (null != holder) {
                convertView.setTag(holder);
            }
        } else {
            holder = (ViewHolder) convertView.getTag();
            // If the factory returned null, the row was never tagged, so on reuse holder is null,
            // only a log line is written and bind is skipped.
            if (null == holder) {
                Log.v("lottery", "error");
            }
        }

        if (null != holder) {
            holder.position = position;
        }

        Object item = getItem(position);
        if (null != holder) {
            holder.bind(item);
        }

        return convertView;
    }


    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }


}
