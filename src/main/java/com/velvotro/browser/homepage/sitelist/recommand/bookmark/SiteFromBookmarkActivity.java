/*
 * Shows bookmarked sites in the shared site-list screen. onCreate sets the title and calls
 * loadSites, which posts a task to the UI thread. That task reads the sites from the bookmark
 * manager and hands them to a callback, and a successful callback pushes them into the inherited
 * adapter.
 */
package com.velvotro.browser.homepage.sitelist.recommand.bookmark;

import android.os.Bundle;

import com.velvotro.browser.R;
import com.velvotro.browser.bookmark.BookmarkManager;
import com.velvotro.browser.homepage.sitelist.common.SiteListActivity;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.vclibrary.common.ResultCallback;
import com.velvotro.browser.vclibrary.bean.Site;

import java.util.List;

/**
 * 书签
 */
public class SiteFromBookmarkActivity extends SiteListActivity {
    private void loadSites(final ResultCallback<List<Site>> callback) {
        ThreadManager.postUi(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Site> sites = BookmarkManager.getInstance().getSites();
                    callback.onSuccess(sites);
                } catch (Exception e) {
                    // Any exception goes to onError, which is empty, so this class shows nothing
                    // different when the read fails.
                    callback.onError(e);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.favorite);
        loadSites(new ResultCallback<List<Site>>() {
            @Override
            public void onSuccess(List<Site> data) throws Exception {
                adapter.updateData(data);
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }
}
