/*
 * Adapter for a list of ClassifyData entries in which every row is a new ClassifyItem, filled
 * through that item's bind method.
 */
package com.velvotro.browser.homepage.sitelist.classify;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velvotro.browser.base.BaseListAdapter;

public class ClassifyAdapter extends BaseListAdapter<ClassifyData> {
    public ClassifyAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(View view, int position, ClassifyData classifyData) {
        ((ClassifyItem)view).bind(classifyData);
    }

    @Override
    public View newView(Context context, ClassifyData classifyData, ViewGroup parent, int position) {
        return new ClassifyItem(context);
    }
}
