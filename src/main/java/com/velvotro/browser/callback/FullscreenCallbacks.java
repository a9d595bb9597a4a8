/*
 * Mirrors WebChromeClient's custom-view hooks: show or hide a full-screen view, note its
 * dismissal, and supply the video poster and loading view.
 */
package com.velvotro.browser.callback;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;

public interface FullscreenCallbacks
{
    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);
    void onHideCustomView();
    void onCustomViewDismissed();
    Bitmap getDefaultVideoPoster();
    View getVideoLoadingProgressView();
}
