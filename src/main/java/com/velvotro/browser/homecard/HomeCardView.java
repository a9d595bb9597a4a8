/*
 * Sets up and tears down a WebView, found inside a given container, that shows a bundled local
 * HTML card. The constructor finds the view and configures scrolling, long press, JavaScript,
 * zoom, the user agent and caching, then loads the asset page. destroy() removes any pending
 * refresh task from the UI handler, then detaches, clears and releases the WebView. After
 * destroy() the WebView must not be used again.
 */
package com.velvotro.browser.homecard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.velvotro.browser.R;
import com.velvotro.browser.manager.ThreadManager;

import java.lang.reflect.Method;

public class HomeCardView {

	private Context context;
	private ViewGroup container;
	private WebView webView;
	private RefreshTask refreshTask;

	private int retryCount = 0;

	public HomeCardView(ViewGroup container) {
		this.container = container;
		context = container.getContext();
		// initWebView assigns webView, so it must run before loadUrl; if the container has no view
		// with id home_web_card, webView is null and the first setter throws a
		// NullPointerException.
		initWebView();

		webView.loadUrl("file:///android_asset/html/homecard.html");
	}

	private void initWebView() {
		webView = (WebView) container.findViewById(R.id.home_web_card);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		webView.setScrollContainer(false);
		// Returning true consumes every long press, so the WebView's default long-press handling
		// never runs on the card.
		webView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setGeolocationEnabled(true);

		if (android.os.Build.VERSION.SDK_INT < 18) {// API 18 起废除了此方法
			// Any exception is swallowed, which leaves the default render priority in place.
			try {
				settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
			} catch (Exception e) {

			}
		}

		// Appends " vcbrowser" to the WebView's own default agent string instead of replacing it.
		settings.setUserAgentString(webView.getSettings().getUserAgentString() + " vcbrowser");
		settings.setUseWideViewPort(false);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(false);
		settings.setDisplayZoomControls(false);
		enablePageCache(settings);

		// HTML5缓存模式
		settings.setDomStorageEnabled(true);
		context.getDir("cache", 0).getPath();// 应用的cache路径
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
	}

	// setPageCacheCapacity 为隐藏方法,通过反射调用
	private void enablePageCache(WebSettings settings) {
		try {
			// getMethod throws on platforms without this int-parameter method, and the empty catch
			// then leaves the settings unchanged.
			Method enablePageCache = WebSettings.class.getMethod("setPageCacheCapacity", new Class[] { Integer.TYPE });
			Object pageCacheSize = Integer.valueOf(5);
			enablePageCache.invoke(settings, new Object[] { pageCacheSize });
		} catch (Exception e) {
		}
	}

	public void destroy() {
		// Removing the queued task first keeps a pending refresh from running against a WebView
		// that is being destroyed.
		if (refreshTask != null) {
			ThreadManager.getUiHandler().removeCallbacks(refreshTask);
		}
		if (webView != null) {
			// The WebView is detached from its parent before it is stopped, cleared and destroyed.
			ViewParent parent = webView.getParent();
			if (parent != null) {
				((ViewGroup) parent).removeView(webView);
			}

			webView.stopLoading();
			webView.getSettings().setJavaScriptEnabled(false);
			webView.clearHistory();
			webView.clearView();
			webView.removeAllViews();

			try {
				// Any Throwable from destroy is swallowed, so teardown never passes an error back
				// to the caller.
				webView.destroy();
			} catch (Throwable ex) {
			}
		}
	}

	private class RefreshTask implements Runnable {
		@Override
		public void run() {
		}
	}
}
