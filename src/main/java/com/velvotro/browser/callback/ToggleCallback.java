/*
 * Reports a switch's new checked state after it is toggled.
 */
package com.velvotro.browser.callback;

public interface ToggleCallback
{
    void onToggled(boolean isChecked);
}
