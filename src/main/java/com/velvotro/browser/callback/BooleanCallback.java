/*
 * Delivers one boolean result to the caller through onResult.
 */
package com.velvotro.browser.callback;

public interface BooleanCallback {
    void onResult(boolean b);
}
