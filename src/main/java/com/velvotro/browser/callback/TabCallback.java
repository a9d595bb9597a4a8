/*
 * Reports that a TabView was updated, along with a tag string.
 */
package com.velvotro.browser.callback;

import com.velvotro.browser.tabview.TabView;

public interface TabCallback
{
    void onTabUpdated(TabView tab, String tag);
}
