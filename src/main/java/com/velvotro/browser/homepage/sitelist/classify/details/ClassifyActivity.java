/*
 * Screen that lists the sites of one category, chosen by the siteType extra. onCreate maps the
 * type to a title, attaches a fresh SiteAdapter to the list view and starts loading. Only after
 * that does it subscribe to EventBus, so that hide events remove rows from that list.
 */
package com.velvotro.browser.homepage.sitelist.classify.details;

import android.os.Bundle;

import com.velvotro.browser.R;
import com.velvotro.browser.homepage.sitelist.common.SiteAdapter;
import com.velvotro.browser.homepage.sitelist.common.SiteListActivity;
import com.velvotro.browser.homepage.sitelist.common.SiteListView;
import com.velvotro.browser.vclibrary.bean.events.SyncSiteItemHideEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassifyActivity extends SiteListActivity {
    private SiteListView siteListView2;
    private int siteType; // 站点分类标签类型 NO.2-9, 2是视频 3是社交 以此类推

    private int[] titleResIds = new int[] {
            R.string.navigate_title_video,
            R.string.navigate_title_social,
            R.string.navigate_title_news,
            R.string.navigate_title_games,
            R.string.navigate_title_sports,
            R.string.navigate_title_music,
            R.string.navigate_title_shop,
            R.string.navigate_title_life
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int type = getIntent().getIntExtra("siteType", -1);
        // Valid types run from 2 to 2 + titleResIds.length - 1. For example, type 4 gives index 2,
        // the news title, while a missing extra (-1) skips all setup.
        if (type >= 2 && type - 2 < titleResIds.length) {
            siteType = type;
            // 获取当前分类
            setTitle(titleResIds[type-2]);
            siteListView2 = findViewById(R.id.site_list_view);
            // This replaces the adapter the base class set on the same view, so loadSites picks up
            // this new SiteAdapter through getAdapter.
            siteListView2.setAdapter(new SiteAdapter(getApplicationContext()));
            siteListView2.loadSites(type);
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncSiteItemHide(SyncSiteItemHideEvent event) {
        int position = event.getPosition();

        siteListView2.removeSite(position);
    }

}
