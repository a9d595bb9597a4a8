/*
 * Generic list adapter that keeps a list and a validity flag and leaves view creation and binding
 * to subclasses. updateData and swapData set the list, or mark the data invalid when given null;
 * while the data is invalid, the adapter reports no items. getView reuses convertView when one is
 * given, otherwise calls newView, and always calls bindView.
 */
package com.velvotro.browser.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

abstract public class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> data;
    /**
     * False until non-null data arrives, and again after a null update.
     */
    protected boolean dataValid;

    public BaseListAdapter(Context context) {
        this.context = context;
        dataValid = false;
    }

    abstract public void bindView(View view, int position, T object);

    public void updateData(List<T> newData) {
        if (newData != null) {
            dataValid = true;
            if (data != null) {
                // Copies into the existing list and keeps its identity. The first call adopts the
                // caller's list instead, so later updates write into that list.
                data.clear();
                data.addAll(newData);
            } else {
                data = newData;
            }
            notifyDataSetChanged();
        } else {
            dataValid = false;
            notifyDataSetInvalidated();
        }
    }

    public List<T> getData() {
        return data;
    }

    public void removeItem(int index) {
        if (data != null) {
            data.remove(index);
            notifyDataSetChanged();
        }
    }

    abstract public View newView(Context context, T object, ViewGroup parent, int position);

    public void swapData(List<T> newData) {
        if (newData != null) {
            dataValid = true;
            // Unlike updateData, this replaces the reference, so the caller's list becomes the
            // backing list.
            data = newData;
            notifyDataSetChanged();
        } else {
            dataValid = false;
            notifyDataSetInvalidated();
        }
    }

    @Override
    public int getCount() {
        if (dataValid && data != null) {
            return data.size();
        } else {
            return 0;
        }
    }

    @Override
    public T getItem(int position) {
        if (dataValid && data != null) {
            return data.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        if (dataValid && data != null) {
            // Ids are positions, so they change when items move.
            return position;
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (!dataValid) {
            throw new IllegalStateException("this should only be called when the data is valid");
        }
        if (position < 0 || position >= data.size()) {
            throw new IllegalStateException("couldn't get view at this position " + position);
        }
        T data = getItem(position);
        View v;
        if (convertView == null) {
            // The fourth argument is the view type from getItemViewType, though the parameter is
            // named position.
            v = newView(context, data, parent, getItemViewType(position));
        } else {
            v = convertView;
        }
        bindView(v, position, data);
        return v;
    }

}
