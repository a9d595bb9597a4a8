/*
 * One-method callback with no arguments, signalling completion through onComplete.
 */
package com.velvotro.browser.callback;

public interface SimpleCallback
{
    void onComplete();
}
