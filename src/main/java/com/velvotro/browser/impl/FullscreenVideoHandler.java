/*
 * Forwards each fullscreen-video callback to the shared FullscreenVideoManager singleton, which
 * holds all the state. The constructor attaches the context first, so the manager has it before
 * any show, hide, poster or loading-view request arrives. Hiding the custom view releases the
 * manager, while a dismissal only leaves fullscreen.
 */
package com.velvotro.browser.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;

import com.velvotro.browser.callback.FullscreenCallbacks;
import com.velvotro.browser.video.FullscreenVideoManager;

public class FullscreenVideoHandler implements FullscreenCallbacks {

    public FullscreenVideoHandler(Context context){
        FullscreenVideoManager.getInstance().attachContext(context);
    }

    @Override
    public void onHideCustomView() {
        // Releases the manager instead of only leaving fullscreen, unlike onCustomViewDismissed
        // below.
        FullscreenVideoManager.getInstance().release();
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        return FullscreenVideoManager.getInstance().getPosterBitmap();
    }

    @Override
    public View getVideoLoadingProgressView() {
        return FullscreenVideoManager.getInstance().showLoadingView();
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        FullscreenVideoManager.getInstance().enterFullscreen(view, callback);
    }

    @Override
    public void onCustomViewDismissed() {
        FullscreenVideoManager.getInstance().exitFullscreen();
    }
}
