/*
 * Error reports: either a code with a message, or a page error with a title.
 */
package com.velvotro.browser.callback;

import android.webkit.WebView;

public interface WebErrorListener {
    void onErrorOccurred(int errorCode, String errorMessage);
    void onPageError(WebView webView, String title);
}
