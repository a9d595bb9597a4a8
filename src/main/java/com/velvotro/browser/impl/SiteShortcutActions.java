/*
 * Implements page actions on the current tab's title and URL read from TabViewManager: adding a
 * page to the home site list, creating a shortcut, bookmarking, and reporting the title and URL.
 * The two home-site methods share the same steps, and so do the two shortcut methods. The methods
 * that take arguments fall back to the current page when either argument is empty. Results are
 * reported with toasts, and exceptions from adding a site are caught and printed.
 */
package com.velvotro.browser.impl;

import android.content.Context;
import android.text.TextUtils;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.bookmark.BookmarkManager;
import com.velvotro.browser.callback.PageActions;
import com.velvotro.browser.homepage.sitelist.SiteManager;
import com.velvotro.browser.homepage.sitelist.recommand.exception.RecommandLoadException;
import com.velvotro.browser.homepage.sitelist.recommand.exception.RecommandParseException;
import com.velvotro.browser.manager.TabViewManager;
import com.velvotro.browser.shortcut.ShortcutManager;
import com.velvotro.browser.shortcut.ShortcutMatch;
import com.velvotro.browser.utils.ConfigWrapper;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.utils.DeviceUtils;
import com.velvotro.browser.utils.UrlUtils;
import com.velvotro.browser.vclibrary.bean.Site;

import java.io.File;
import java.sql.SQLException;

/**
 * Page actions that all work on the current tab. Each method's comment says what it does.
 */
public class SiteShortcutActions implements PageActions {

    @Override
    public String getCurrentUrl() {
        // Both getCurrentUrl and getTitle ask TabViewManager on each call, so they follow tab
        // switches.
        return TabViewManager.getInstance().getCurrentUrl();
    }

    /**
     * 收录主页网站链接, 不是普通的书签.
     */
    @Override
    public void addToHomeSites(String title, String text) {
        // If either argument is empty, both are replaced: title with the current title and text
        // with the current URL.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(text)) {
            title = TabViewManager.getInstance().getCurrentTitle();
            text = TabViewManager.getInstance().getCurrentUrl();
        }

        try {
            // The icon path is the app files directory, then "icon", then the name
            // UrlUtils.getIconFileName gives for the URL, joined with slashes; no file is written
            // here.
            String icon = String.format("%s/%s/%s", JuziApp.getAppContext().getFilesDir().toString(), "icon", UrlUtils.getIconFileName(text));
            Site mWebVisted4GridViewItem = new Site(title, text, icon);
            // The confirmation toast shows only when addSite returns true; false ends with no
            // message.
            if (SiteManager.getInstance().addSite(mWebVisted4GridViewItem, true)) {
                CustomToast.getInstance().showPlainResText(R.string.edit_logo_add_ok);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } catch(RecommandParseException m){
            // RecommandParseException shows the edit_logo_max_tip toast and RecommandLoadException
            // shows the already_edit_logo_add_ok toast; a SQLException is only printed.
            m.printStackTrace();
            CustomToast.getInstance().showPlainResText(R.string.edit_logo_max_tip);
        }catch(RecommandLoadException k){
            k.printStackTrace();
            CustomToast.getInstance().showPlainResText(R.string.already_edit_logo_add_ok);
        }
    }

    /**
     * 为当前页面创建快捷方式.
     */
    @Override
    public void createShortcutForCurrentPage(Context mMainActivity) {
        // The shortcut is looked up by URL and created with the URL, then the title.
        String title = TabViewManager.getInstance().getCurrentTitle();
        String text = TabViewManager.getInstance().getCurrentUrl();
        // findShortcut reports no match with index -1. A match's index names its stored icon; for
        // example, index 3 uses 3.png in shortcutDir.
        ShortcutMatch mShortcut = ShortcutManager.findShortcut(text);
        if (mShortcut.index != -1) {
            if (TextUtils.isEmpty(mShortcut.title)) {
            } else {
            }
            File iconFile = new File(ShortcutManager.shortcutDir + File.separator + String.valueOf(mShortcut.index) + ".png");
            // A missing icon file falls back to a null icon path, the same call made when nothing
            // matches.
            if (iconFile.exists()) {
                DeviceUtils
                        .createShortcut(
                                mMainActivity,
                                text,
                                title,
                                iconFile.getAbsolutePath());
            } else {
                DeviceUtils.createShortcut(mMainActivity, text, title,
                        null);
            }
        } else {
            DeviceUtils.createShortcut(mMainActivity,
                    text, title, null);
        }

        //创建快捷方式成功
        if (ConfigWrapper.getBoolean(text, false) == true) {
            // The boolean stored under the URL key picks the toast. The first shortcut for a URL
            // gets add_shortcut_successful, and later ones get already_add_shortcut_successful.
            CustomToast.getInstance().showPlainResText(R.string.already_add_shortcut_successful);
        } else {
            //创建快捷方式成功
            CustomToast.getInstance().showPlainResText(R.string.add_shortcut_successful);
        }
        // The flag is written after the toast, so the first call still reads false.
        ConfigWrapper.putBoolean(text, true);
        ConfigWrapper.apply();
    }

    /**
     * 将当前页面收录到主页网站列表
     */
    @Override
    public void addCurrentPageToHomeSites() {
        // The Site gets the title first and the URL second, the same order addToHomeSites uses.
        String title = TabViewManager.getInstance().getCurrentTitle();
        String text = TabViewManager.getInstance().getCurrentUrl();
        try {
            // Same icon path, site and error handling as addToHomeSites, with no empty-argument
            // fallback because both values come from the current tab.
            String icon = String.format("%s/%s/%s", JuziApp.getAppContext().getFilesDir().toString(), "icon", UrlUtils.getIconFileName(text));
            Site mWebVisted4GridViewItem = new Site(title, text, icon);
            if (SiteManager.getInstance().addSite(mWebVisted4GridViewItem, true)) {
                CustomToast.getInstance().showPlainResText(R.string.edit_logo_add_ok);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } catch(RecommandParseException m){
            m.printStackTrace();
            CustomToast.getInstance().showPlainResText(R.string.edit_logo_max_tip);
        }catch(RecommandLoadException k){
            k.printStackTrace();
            CustomToast.getInstance().showPlainResText(R.string.already_edit_logo_add_ok);
        }
    }

    /**
     * 为指定页面创建快捷方式, 参数为空时使用当前页面.
     */
    @Override
    public void createShortcut(Context context, String title, String text) {
        // title holds the page title and text its URL. Lookup is by the URL, and createShortcut
        // gets URL then title, as in createShortcutForCurrentPage.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(text)) {
            title = TabViewManager.getInstance().getCurrentTitle();
            text = TabViewManager.getInstance().getCurrentUrl();
        }

        // Unlike createShortcutForCurrentPage, this method shows no toast and neither reads nor
        // writes the per-URL flag.
        ShortcutMatch mShortcut = ShortcutManager.findShortcut(text);
        if (mShortcut.index != -1) {
            if (TextUtils.isEmpty(mShortcut.title)) {
            } else {
            }
            File iconFile = new File(ShortcutManager.shortcutDir + File.separator + String.valueOf(mShortcut.index) + ".png");
            if (iconFile.exists()) {
                DeviceUtils
                        .createShortcut(
                                context,
                                text,
                                title,
                                iconFile.getAbsolutePath());
            } else {
                DeviceUtils.createShortcut(context, text, title,
                        null);
            }
        } else {
            DeviceUtils.createShortcut(context,
                    text, title, null);
        }
    }

    /**
     * 收藏当前网址
     */
    @Override
    public void bookmarkCurrentPage() {
        // Nothing is saved when the current tab is empty. The bookmark is added as title, then
        // URL.
        if (!TabViewManager.getInstance().isCurrentTabEmpty())
            BookmarkManager.getInstance().addBookmark(TabViewManager.getInstance().getCurrentTitle(), TabViewManager.getInstance().getCurrentUrl());
    }

    @Override
    public String getTitle() {
        return TabViewManager.getInstance().getCurrentTitle();
    }
}
