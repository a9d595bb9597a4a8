/*
 * Lists previously visited sites in the shared site-list screen. onCreate sets the history title
 * and calls loadSites, which posts work to the UI thread. That work asks the history DAO for
 * distinct records, called with 100, and turns each record into a Site with a local icon path. The
 * list then goes to a callback that loads it into the inherited adapter.
 */
package com.velvotro.browser.homepage.sitelist.recommand.history;

import android.os.Bundle;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.homepage.sitelist.common.SiteListActivity;
import com.velvotro.browser.library.util.ListUtils;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.utils.UrlUtils;
import com.velvotro.browser.vclibrary.common.ResultCallback;
import com.velvotro.browser.vclibrary.db.DatabaseHelper;
import com.velvotro.browser.vclibrary.db.HistoryRecordDao;
import com.velvotro.browser.vclibrary.bean.Site;
import com.velvotro.browser.vclibrary.bean.db.HistoryRecord;

import java.util.ArrayList;
import java.util.List;

public class SiteFromHistoryActivity extends SiteListActivity {
    private void loadSites(final ResultCallback<List<Site>> callback) {
        ThreadManager.postUi(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Site> sites = new ArrayList<>();
                    // The DAO is built from this activity's database helper. A null or empty
                    // result is skipped by the ListUtils check, so onSuccess then gets an empty
                    // list rather than null.
                    List<HistoryRecord> historyRecords = HistoryRecordDao.getInstance(DatabaseHelper.getInstance(SiteFromHistoryActivity.this)).getDistinctHistory(100);
                    if (!ListUtils.isEmpty(historyRecords)) {
                        for (int i = 0; i < historyRecords.size(); i++) {
                            HistoryRecord rec = historyRecords.get(i);
                            // The icon path is the app files directory, then "icon", then a name
                            // derived from the record's address. The file's existence is not
                            // checked here.
                            String iconPath = String.format("%s/%s/%s", JuziApp.getAppContext().getFilesDir().toString(), "icon", UrlUtils.getIconFileName(rec.getHistoryAddr()));
                            sites.add(new Site(rec.getHistoryTitle(), rec.getHistoryAddr(), iconPath));
                        }
                    }
                    callback.onSuccess(sites);
                } catch (Exception e) {
                    // Any exception, including one from the DAO or the icon-name helper, goes to
                    // onError, which is empty, so the list is left unfilled.
                    callback.onError(e);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.history);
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
