/*
 * Runs two configurable scripts in the page once it has drawn content, on the first redraw where
 * the page height is above zero. When a previous URL is recorded, it first clears the page's
 * videoCountTm interval. Every script goes through runJavascript, which posts the work to the UI
 * thread via ThreadManager.
 */
package com.velvotro.browser.webview;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.velvotro.browser.manager.ThreadManager;

import java.util.ArrayList;

public class MyWebView extends WebView {

    /**
     * Set true after injection, so later redraws skip it for as long as it stays true.
     */
    boolean injected = false;
    Context context = null;
    String lastUrl = "";
    public String initScript = "";
    public String finishScript = "";
    public ArrayList<String> pendingScripts = new ArrayList<String>();


    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Returns early on an empty script or null view; any Throwable during evaluation is swallowed,
     * and the returned value is ignored.
     */
    public void runJavascript(final WebView webView, final String script) {
        if (TextUtils.isEmpty(script) || webView == null) {
            return;
        }
        ThreadManager.postUi(new Runnable() {
            @Override
            public void run() {
                try {
                    // Older versions lack evaluateJavascript, so the script runs by loading it as
                    // a javascript: URL.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        webView.evaluateJavascript(script, new ValueCallback() {
                            @Override
                            public void onReceiveValue(Object o) {

                            }
                        });
                    } else {
                        webView.loadUrl("javascript:" + script);
                    }
                } catch (Throwable t) {
                }
            }
        });
    }

    @Override
    public void invalidate() {
        // Redraws first; a content height above zero is taken as a loaded page.
        super.invalidate();
        //页面加载完
        if (getContentHeight() > 0 && !injected) {
            //新页面
            if (lastUrl.equals("") || lastUrl == getUrl())
                ;
            else {
                //移除老页面的定时任务
                runJavascript(this, "clearInterval(videoCountTm);");
            }
            Log.d("HiddenWebViewClient", "invalidate ： " + getUrl());
            runJavascript(this, initScript);
            runJavascript(this, finishScript);
            // Kept so the next injection can compare against the page that was last injected.
            lastUrl = getUrl();
            injected = true;
        }
    }
}
