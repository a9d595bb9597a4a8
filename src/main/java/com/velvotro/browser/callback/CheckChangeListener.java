/*
 * Reports changes to an item's checked or enabled state, by list position.
 */
package com.velvotro.browser.callback;

public interface CheckChangeListener
{
    void onCheckedChanged(int position, boolean checked);
    void onEnabledChanged(int position, boolean enabled);
}
