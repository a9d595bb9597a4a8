/*
 * Callback that receives an on state and a byUser flag.
 */
package com.velvotro.browser.download;

public interface OnToggleListener {
    void onToggle(boolean on, boolean byUser);
}
