/*
 * One-method callback with no arguments, invoked through onCallback.
 */
package com.velvotro.browser.callback;

public interface SingleCallback
{
    void onCallback();
}
