/*
 * Two-way contract between web pages and the browser UI. The first group receives page events such
 * as load start, progress, finish, errors, auth requests and custom views, the second registers
 * listeners, and the last exposes history, navigation and request decisions.
 */
package com.velvotro.browser.callback;

import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.velvotro.browser.manager.AdBlockServiceBinder;

public interface WebViewCallbacks {
    void onFullscreenChanged(boolean isFullscreen);
    void onCustomViewShown(View view);
    void onProgressChanged(WebView webView, int progress);
    void onPageScrolled(WebView webView, String msg, int title, int visibility);
    void onPageFinished(WebView webView, String url);
    void onPageLoadUpdated(WebView webView, String title, boolean success, int progress, int type);
    void onLoadResource(WebView webView, String title, int visibility);
    void onReceivedError(WebView webView, int errorCode, String errorMsg, String failingUrl);
    void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler handler, String host, String realm);
    void onUrlChanged(String url);
    void onPageStarted(WebView webView, String url);
    void onBackPressed();

    /**
     * Registration methods; removeErrorListener is the counterpart of setErrorListener for the
     * same listener.
     */
    void findText(String text, WebView.FindListener listener);
    void setWebPageManager(AdBlockServiceBinder binder);
    void setErrorListener(WebErrorListener listener);
    void setLoadEventListener(LoadEventListener listener);
    void removeErrorListener(WebErrorListener listener);
    void setDownloadListener(LoadEventListener listener);

    WebBackForwardList getBackForwardList();
    /**
     * Decision hooks shaped like WebViewClient's: a boolean for whether to take over a URL, and a
     * WebResourceResponse for a request.
     */
    boolean shouldOverrideUrl(WebView webView, String url);
    WebResourceResponse interceptRequest(WebView webView, String url);
    void reload();
    void updateNavigation();
}
