/*
 * One instance serves one tab and passes each WebViewClient event to the shared WebViewCallbacks,
 * adding that tab's index where the callback takes one. URL loading and request interception are
 * decided entirely by the callbacks. SSL errors are handled by checking ConfigManager's
 * safety-warning setting and then either proceeding or showing the SslErrorManager dialog.
 */
package com.velvotro.browser.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velvotro.browser.callback.WebViewCallbacks;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.safe.ssl.SslErrorManager;
import com.velvotro.browser.tabview.TabContentView;

/**
 * Forwards the web view's page events of one tab to the shared {@link WebViewCallbacks}.
 */
public class ContentWebViewClient extends WebViewClient {
    private WebViewCallbacks callbacks;
    private TabContentView contentView;

    public ContentWebViewClient(WebViewCallbacks callbacks, TabContentView contentView) {
        this.callbacks = callbacks;
        this.contentView = contentView;
    }

    /**
     * Falls back to 0 when the content view has no tab view yet, so such events carry index 0.
     */
    private int tabIndex() {
        return contentView.getTabView() != null ? contentView.getTabView().getTabIndex() : 0;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        callbacks.onLoadResource(view, url, tabIndex());
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        callbacks.onPageScrolled(view, url, tabIndex(), 0);
        callbacks.onPageFinished(view, url);
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        callbacks.onPageLoadUpdated(view, url, isReload, tabIndex(), tabIndex());
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        callbacks.onPageStarted(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // super is not called; all handling is left to the callbacks.
        callbacks.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // The handler must be answered with proceed or cancel, otherwise the request stays
        // pending.
        callbacks.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // true stops the web view from loading the URL itself; false lets it load.
        return callbacks.shouldOverrideUrl(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // The web view calls this on a background thread rather than the UI thread. Returning null
        // lets the request load normally, and any response returned is used in its place.
        return callbacks.interceptRequest(view, url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (!ConfigManager.getInstance().isSafetyWarning()) {
            handler.proceed();
            return;
        }
        // The dialog receives the handler, and the load waits until proceed or cancel is called on
        // it.
        SslErrorManager.getInstance().showSslDialog(handler, error);
    }
}
