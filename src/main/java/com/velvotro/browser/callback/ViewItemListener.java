/*
 * Reports an action string performed on an item's view at a position.
 */
package com.velvotro.browser.callback;

import android.view.View;

public interface ViewItemListener
{
    void onItemAction(int position, String action, View target);
}
