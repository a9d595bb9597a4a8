/*
 * Holds two exit-time actions. One wipes stored search and browsing history. The other closes the
 * main activity and drops the stored tab list unless tabs are set to be kept.
 */
package com.velvotro.browser.impl;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.common.ui.CommonDialog;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.manager.TabViewManager;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.homepage.sitelist.SiteManager;
import com.velvotro.browser.vclibrary.db.DatabaseHelper;
import com.velvotro.browser.vclibrary.db.HistoryRecordDao;
import com.velvotro.browser.vclibrary.db.SearchRecordDao;
import com.trello.rxlifecycle3.components.support.RxFragmentActivity;

import java.sql.SQLException;

public class AppExitHelper {

    private CommonDialog dialog;
    public void clearUserData(){
        TabViewManager.getInstance().pauseAllTabs();
        try {
            // Searches are deleted before history, so a SQLException on the first skips the second
            // and the cache reset; the error is only printed.
            SearchRecordDao.getInstance(DatabaseHelper.getInstance(JuziApp.getAppContext())).deleteAll();
            HistoryRecordDao.getInstance(DatabaseHelper.getInstance(JuziApp.getAppContext())).deleteAll();
            SiteManager.getInstance().setHistoryCache(null);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void exitApp(RxFragmentActivity mMainActivity) {
        ConfigManager.getInstance().setKillProcessFlag(false);
        // When tabs are not kept, the first tab is resumed and the saved tab list is set to an
        // empty string.
        if (!ConfigManager.getInstance().isSaveTab()) {
            TabViewManager.getInstance().resumeFirstTab();
            ConfigManager.getInstance().setTabList("");
        }
        // Pending ThreadManager callbacks are dropped before the activity finishes.
        ThreadManager.removeAllCallbacks();
        mMainActivity.finish();
    }
    public void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
