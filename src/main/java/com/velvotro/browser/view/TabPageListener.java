/*
 * Callbacks receiving the TabPage that was added or removed.
 */
package com.velvotro.browser.view;

/**
 *  tab增删的回调接口
 */

public interface TabPageListener {
    void onTabRemoved(TabPage tab);

    void onTabAdded(TabPage tab);

}
