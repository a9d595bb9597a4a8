/*
 * Turns each main-menu action into a screen launch, a settings toggle or an app exit, all run on
 * the activity given at construction. Each toggle reads the current value from the ConfigManager
 * singleton and writes the flipped value back. Some toggles also show a toast or log an analytics
 * pair. Closing the menu is handed to the SingleCallback controller.
 */
package com.velvotro.browser.impl;

import android.content.Intent;

import com.velvotro.browser.R;
import com.velvotro.browser.analytics.UrlUtils;
import com.velvotro.browser.bookmark.BookmarkActivity;
import com.velvotro.browser.callback.MainMenuListener;
import com.velvotro.browser.callback.SingleCallback;
import com.velvotro.browser.download.DownloadActivity;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.manager.TabViewManager;
import com.velvotro.browser.push.SystemNewsListActivity;
import com.velvotro.browser.setting.AdBlockSettingActivity;
import com.velvotro.browser.setting.SettingActivity;
import com.velvotro.browser.utils.CustomToast;
import com.trello.rxlifecycle3.components.support.RxFragmentActivity;

public class MainMenuHandler implements MainMenuListener {

    /**
     * Host activity used to start screens and run the slide transitions; it is held for the
     * handler's whole life.
     */
    private RxFragmentActivity activity;
    private SingleCallback controller;

    public MainMenuHandler(RxFragmentActivity activity, SingleCallback controller) {
        this.activity = activity;
        this.controller = controller;
    }


    /**
     * 设置
     */
    @Override
    public void openSettings() {
        activity.startActivity(new Intent(activity, SettingActivity.class));
        // Called right after startActivity so the slide-in-from-right animation applies to this
        // launch.
        activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    /**
     * 系统消息
     */
    @Override
    public void openNews() {
        activity.startActivity(new Intent(activity, SystemNewsListActivity.class));
        activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        UrlUtils.logPair("系统消息推送", "系统消息入口点击");
    }

    /**
     * 切换夜间模式
     */
    @Override
    public void toggleNightMode() {
        // The new value is the inverse of the stored flag, and only switching night mode on is
        // logged.
        boolean newNightMode = !ConfigManager.getInstance().isNightMode();
        ConfigManager.getInstance().setNightModeAsync(newNightMode);
        if(newNightMode) {
            UrlUtils.logPair("主菜单","夜间模式");
        }
    }

    /**
     * 主菜单-退出
     */
    @Override
    public void showPrivacyDialog() {
        ConfigManager configManager = ConfigManager.getInstance();
        AppExitHelper appExitHelper = new AppExitHelper();
        // No dialog is shown here: user data is cleared first when the exit-clear option is on,
        // and then the app exits.
        if (configManager.isExitClear()) {
            appExitHelper.clearUserData();
        }
        appExitHelper.exitApp(activity);
    }

    /**
     * 主菜单-去广告设置
     */
    @Override
    public void openAdBlockSettings() {
        activity.startActivity(new Intent(activity, AdBlockSettingActivity.class));
    }

    /**
     * 电脑模式
     */
    @Override
    public void toggleDesktopMode() {
        // A uaType of 1 marks desktop mode, and any other value counts as mobile. From type 0, a
        // press applies the desktop agent, sets type 1, shows the "on" toast and logs the event. A
        // second press restores the default agent and sets type 0.
        if (ConfigManager.getInstance().getUaType() == 1) {
            TabViewManager.getInstance().applyUserAgent(ConfigManager.getInstance().getDefaultUa());
            ConfigManager.getInstance().setUaType(0);
            CustomToast.getInstance().showIconResText(R.string.web_mode_off_toast, R.drawable.web_off);
        } else {
            // Fixed desktop user-agent string that is applied to the tabs when desktop mode is
            // turned on.
            final String PC_MODE_UA_STRING = "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/43.0.2357.124 Safari/537.36";
            TabViewManager.getInstance().applyUserAgent(PC_MODE_UA_STRING);
            ConfigManager.getInstance().setUaType(1);
            CustomToast.getInstance().showIconResText(R.string.web_mode_on_toast, R.drawable.web_on);
            UrlUtils.logPair("主菜单", "菜单-PC模式");
        }

    }

    /**
     * 书签和历史记录
     */
    @Override
    public void openBookmarks() {
        Intent intent = new Intent();
        intent.setClass(activity, BookmarkActivity.class);
        // Opens BookmarkActivity with 0 under the "item" extra.
        intent.putExtra("item", 0);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        UrlUtils.logPair("主菜单", "历史和收藏");
    }

    /**
     * 切换无图模式
     */
    @Override
    public void toggleImageMode() {
        // The toast is picked from the state before the flip. When images are off they are turned
        // back on, and when they are on they are turned off. Only the second direction is logged.
        boolean isImageEnabled = ConfigManager.getInstance().isImageEnabled();
        if (!isImageEnabled) {
            CustomToast.getInstance().showIconResText(R.string.image_mode_off_toast, R.drawable.image_off);
            ConfigManager.getInstance().setImageEnabledAsync(!isImageEnabled);
        } else {
            CustomToast.getInstance().showIconResText(R.string.image_mode_on_toast, R.drawable.menu_noimage_on);
            ConfigManager.getInstance().setImageEnabledAsync(!isImageEnabled);
            UrlUtils.logPair("功能开关", "无图模式");
        }
    }

    @Override
    public void dismissMenu() {
        // Closing the menu is left entirely to the controller.
        controller.onCallback();
    }


    /**
     * 下载管理
     */
    @Override
    public void openDownloads() {
        // The wifi-only flag and the enabled file types are read at launch time and passed as
        // extras, so the download screen sees the settings as they stood when it was opened.
        boolean isOnlyWifiDownload = ConfigManager.getInstance().isOnlyWifiDownload();
        Intent intent = new Intent(activity, DownloadActivity.class);
        intent.putExtra("key_only_wifi_download", isOnlyWifiDownload);
        intent.putStringArrayListExtra("changed_file_list", ConfigManager.getInstance().getEnabledFileTypes());
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }
}
