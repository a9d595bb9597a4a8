/*
 * Item clicks, with position, id, view and long-click flag, plus dismissal.
 */
package com.velvotro.browser.callback;

import android.view.View;

public interface ViewEventListener
{
    void onItemClick(int position, int itemId, View view, boolean isLongClick);
    void onDismiss();
}
