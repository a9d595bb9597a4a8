/*
 * Wraps a browser tab's web view behind one interface: loading URLs, HTML or scripts, history
 * navigation, page state such as URL, title, scale and content height, and lifecycle calls.
 * Callers attach clients and listeners through it, and getView returns the View to place in a
 * layout.
 */
package com.velvotro.browser.callback;

import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import java.util.Map;

public interface WebTab {
    void loadUrl(String url);
    void loadUrlWithHeaders(String url, Map<String, String> headers);
    void goBack();
    boolean canGoBack();
    boolean isLoading();
    String getOriginalUrl();
    String getUrl();
    float getScale();
    String getTitle();

    /**
     * Setters for the clients and listeners that receive this tab's page and download events.
     */
    void setWebViewClient(WebViewClient client);
    void setWebChromeClient(WebChromeClient client);
    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);
    void evaluateJavascript(String script, boolean async, ValueCallback<String> resultCallback);
    void setJavaScriptEnabled(boolean enabled);
    void setDownloadListener(DownloadListener listener);
    void setTextZoom2(int zoom);

    WebSettings getSettings();
    void goForward();
    void reload();
    void clearCache();
    void destroy();
    void onPause();
    void onResume();
    boolean isIncognito();
    int getContentHeight();
    View getView();
}
