/*
 * Loads a new URL into a tab on the UI thread. If the tab still shows a snapshot and has no back
 * history, its session is first replaced using the current image and night-mode settings. The
 * tab's zoom is then set and the URL is loaded and shown.
 */
package com.velvotro.browser.impl;

import com.velvotro.browser.callback.TabCallback;
import com.velvotro.browser.config.SwitchState;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.manager.TabViewManager;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.tabview.TabView;

public class TabSaveTask implements TabCallback {

    @Override
    public void onTabUpdated(final TabView tab, final String url) {
        // The tab is touched only inside this posted Runnable, so the check, the session swap and
        // the load all run together on the UI thread.
        ThreadManager.postUi(new Runnable() {
            @Override
            public void run() {
                if (tab.isShowingSnapshot() && !tab.canGoBack()) {
                    SwitchState state = new SwitchState(ConfigManager.getInstance().isImageEnabled(), ConfigManager.getInstance().isNightMode());
                    tab.replaceSession(state);
                }

                tab.setZoom(TabViewManager.getInstance().getTransitionDuration());
                tab.loadUrlAndShow(url);
            }
        });
    }

}
