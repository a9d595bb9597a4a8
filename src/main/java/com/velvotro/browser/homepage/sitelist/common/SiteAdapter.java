/*
 * List adapter for Site entries that builds a RecommendItem for each row and binds it with the
 * site and its position.
 */
package com.velvotro.browser.homepage.sitelist.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velvotro.browser.base.BaseListAdapter;
import com.velvotro.browser.homepage.sitelist.recommand.RecommendItem;
import com.velvotro.browser.vclibrary.bean.Site;

/**
 * 站点展示列表的Adapter
 */
public class SiteAdapter extends BaseListAdapter<Site>{

    public SiteAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(View view, int position, Site site) {
        ((RecommendItem)view).bind(site, position);
    }

    @Override
    public View newView(Context context, Site site, ViewGroup parent, int position) {
        return new RecommendItem(context);
    }
}
