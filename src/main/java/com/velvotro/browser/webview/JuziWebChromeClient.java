/*
 * One instance serves one tab and passes WebChromeClient events to collaborators supplied in the
 * constructor; the fields are never reassigned. Every collaborator is null-checked before use, so
 * a listener can be left out. Progress reaches both callbacks and progressListener, titles reach
 * titleListener, and fullscreen video requests reach FullscreenCallbacks, falling back to the
 * WebChromeClient defaults. File inputs open a FileChooser, which is stored through FileUtils
 * before it is shown.
 */
package com.velvotro.browser.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.velvotro.browser.activity.BrowserActivity;
import com.velvotro.browser.callback.FullscreenCallbacks;
import com.velvotro.browser.callback.ProgressListener;
import com.velvotro.browser.callback.WebViewCallbacks;
import com.velvotro.browser.dialog.FileChooser;
import com.velvotro.browser.utils.FileUtils;

/**
 * Passes progress, titles, HTML5 fullscreen video and file uploads of one tab on to its listeners.
 */
public class JuziWebChromeClient extends WebChromeClient {

    /**
     * Receives only the page title, without the web view.
     */
    public interface TitleListener {
        void onReceivedTitle(String title);
    }

    private WebViewCallbacks callbacks;
    private TitleListener titleListener;
    private BrowserActivity activity;
    private ProgressListener progressListener;
    private FullscreenCallbacks fullscreenCallbacks;

    public JuziWebChromeClient(WebViewCallbacks callbacks, TitleListener titleListener, BrowserActivity activity,
                               ProgressListener progressListener, FullscreenCallbacks fullscreenCallbacks) {
        this.callbacks = callbacks;
        this.titleListener = titleListener;
        this.activity = activity;
        this.progressListener = progressListener;
        this.fullscreenCallbacks = fullscreenCallbacks;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (callbacks != null) {
            // callbacks is notified before progressListener for the same value.
            callbacks.onProgressChanged(view, newProgress);
        }
        if (progressListener != null) {
            progressListener.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (titleListener != null) {
            titleListener.onReceivedTitle(title);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (fullscreenCallbacks != null) {
            fullscreenCallbacks.onShowCustomView(view, callback);
        }
    }

    @Override
    public void onHideCustomView() {
        if (fullscreenCallbacks != null) {
            fullscreenCallbacks.onCustomViewDismissed();
        }
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        if (fullscreenCallbacks != null) {
            return fullscreenCallbacks.getDefaultVideoPoster();
        }
        return super.getDefaultVideoPoster();
    }

    @Override
    public View getVideoLoadingProgressView() {
        if (fullscreenCallbacks != null) {
            return fullscreenCallbacks.getVideoLoadingProgressView();
        }
        return super.getVideoLoadingProgressView();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Without an activity, returning false tells the web view no chooser was shown, so
        // filePathCallback is never held.
        if (activity == null) {
            return false;
        }
        FileChooser fileChooser = new FileChooser(activity, filePathCallback, fileChooserParams);
        // The chooser is stored before it is shown, so it is already registered when the chooser
        // is on screen.
        FileUtils.setFileChooser(fileChooser);
        fileChooser.onShowFileChooser(filePathCallback, fileChooserParams);
        // Returning true means filePathCallback must later get exactly one result, with null to
        // cancel.
        return true;
    }
}
