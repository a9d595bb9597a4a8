/*
 * Receives a WebView's load progress each time the value changes.
 */
package com.velvotro.browser.callback;

import android.webkit.WebView;

public interface ProgressListener
{
    void onProgressChanged(WebView webView, int newProgress);
}
