/*
 * No-argument callback whose single method is onInvoke.
 */
package com.velvotro.browser.callback;

public interface VoidCallback
{
    void onInvoke();
}
