/*
 * Builds and owns one tab's web page: a WebView wrapper with its clients and settings, an error
 * overlay, and a RelativeLayout that stacks the two. initialize must run first; it stores the
 * callbacks in fields, then configures the web view, inflates the error view and builds the
 * container, in that order. Many of the other methods do nothing or return a default while the web
 * view is null, which is the state destroyWebView leaves behind. Page titles arrive through the
 * chrome client's title listener, are cached here and forwarded with the tab index. Scroll events
 * from the web view drive show, hide and memory checks on the owning TabView, and load calls
 * record a loading target and report URL changes to the callbacks object, which is also exposed to
 * page JavaScript.
 */
package com.velvotro.browser.tabview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.activity.BrowserActivity;
import com.velvotro.browser.analytics.UrlUtils;
import com.velvotro.browser.callback.BitmapCallback;
import com.velvotro.browser.callback.FullscreenCallbacks;
import com.velvotro.browser.callback.PointListener;
import com.velvotro.browser.callback.ProgressListener;
import com.velvotro.browser.callback.RecordCallback;
import com.velvotro.browser.callback.ScrollListener;
import com.velvotro.browser.callback.ScrollObserver;
import com.velvotro.browser.callback.SimpleCallback;
import com.velvotro.browser.callback.WebTab;
import com.velvotro.browser.callback.WebViewCallbacks;
import com.velvotro.browser.config.ImageConfig;
import com.velvotro.browser.impl.WebViewClientImpl;
import com.velvotro.browser.library.util.NetworkUtil;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.manager.TabViewManager;
import com.velvotro.browser.utils.BitmapUtils2;
import com.velvotro.browser.utils.HttpUtils;
import com.velvotro.browser.utils.Logger;
import com.velvotro.browser.webview.ContentWebViewClient;
import com.velvotro.browser.webview.DownloadHandler;
import com.velvotro.browser.webview.JuziWebChromeClient;
import com.velvotro.browser.webview.WebViewWrapper;

import java.lang.reflect.Method;
import java.util.Map;

public class TabContentView {

    private WebTab webView;
    private View errorView;
    private WebViewCallbacks webViewClient;
    private View.OnLongClickListener longClickListener;
    private PointListener pointListener;
    private ScrollListener scrollListener;
    private TitleCallback titleCallback;
    private SimpleCallback simpleCallback;
    private ViewGroup containerView;
    /**
     * Set by loadUrl and loadUrlWithHeaders just before the load starts, and read back through
     * getLoadingTarget.
     */
    private int loadingTarget;
    private FullscreenCallbacks eventListener;

    private TextView errorMsgView;
    private TextView errorDetailView;
    private ImageView errorImageView;

    private RecordCallback recordCallback;

    /**
     * Stored by setScreenTop and cleared to 0 by resetScreenTop; within this class only
     * getScreenTop reads it.
     */
    private int screenTop = 0;
    private ProgressListener progressListener;

    private TabView tabView;

    /**
     * Last title delivered by the chrome client; once set, getPageTitle returns it ahead of the
     * WebView's own title.
     */
    private String pageTitle;




    /**
     * Caches the title, then forwards it with the owning tab's index so the receiver can tell
     * which tab changed. It uses titleCallback, which initialize assigns before setupWebView
     * creates the chrome client that holds this listener.
     */
    private JuziWebChromeClient.TitleListener titleListener = new JuziWebChromeClient.TitleListener() {
        @Override
        public void onReceivedTitle(String title) {
            pageTitle = title;
            Logger.logError("ContentView", "onReceivedTitle  title is : " + title);
            titleCallback.onTitleChanged(title, tabView.getTabIndex());
        }
    };

    private int scrollOffset = 0;

    /**
     * Handed to the WebViewWrapper: reaching the top calls notifyShown on the TabView, reaching
     * the bottom calls notifyHidden, and an idle scroll runs the tab's memory check, while plain
     * scroll changes are ignored.
     */
    private ScrollObserver scrollObserver = new ScrollObserver() {
        @Override
        public void onScrollTop() {
            tabView.notifyShown();
        }

        @Override
        public void onScrollBottom() {
            tabView.notifyHidden();
        }

        @Override
        public void onScrollChanged() {
        }

        @Override
        public void onScrollIdle() {
            tabView.checkMemoryPressure();
        }
    };

    /**
     * Only stores the owner; no views exist until initialize runs.
     */
    public TabContentView(TabView tabView) {
        this.tabView = tabView;
    }

    /**
     * Needs webView, errorView and the context field to be set already, which initialize ensures
     * by calling this last. The error view is added after the web view, so in the RelativeLayout
     * it is drawn above it and, since both fill the parent, covers the page whenever it is
     * visible.
     */
    private void buildContainerLayout() {
        RelativeLayout containerView = new RelativeLayout(context);
        RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        containerView.setLayoutParams(parentParams);
        containerView.addView(webView.getView());
        RelativeLayout.LayoutParams errorParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        errorParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        errorView.setLayoutParams(errorParams);
        containerView.addView(errorView);
        this.containerView = containerView;
    }

    /**
     * Inflates the overlay only once; if errorView already exists the call does nothing. The
     * overlay starts hidden.
     */
    private void setupErrorView(Context context) {
        if (errorView == null) {
            errorView = View.inflate(context, R.layout.view_custom_webpage_error, null);
            errorMsgView = (TextView) errorView.findViewById(R.id.tv_webpage_error_msg);
            errorDetailView = (TextView) errorView.findViewById(R.id.tv_webpage_error_msg_detail);
            errorImageView = (ImageView) errorView.findViewById(R.id.iv_webpage_error_img);
            errorView.findViewById(R.id.tv_webpage_error_retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry reloads the page and hides the overlay.
                    webView.reload();
                    setErrorVisibility(View.GONE);
                    UrlUtils.logPair("\u6253\u4e0d\u5f00\u7f51\u9875", "\u5237\u65b0");
                }
            });
            errorView.findViewById(R.id.tv_webpage_error_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TabViewManager.getInstance().goBack();
                    UrlUtils.logPair("\u6253\u4e0d\u5f00\u7f51\u9875", "\u8fd4\u56de");
                }
            });
            setErrorVisibility(View.GONE);
            // Android's View marks itself clickable even when the listener passed is null, so taps
            // on the visible overlay are consumed instead of reaching the page underneath.
            errorView.setOnClickListener(null);
        }
    }

    /**
     * Assigned by initialize before setupWebView, which reads it for the Wi-Fi check;
     * buildContainerLayout also uses it to create the container.
     */
    private Context context;
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(Context context, final ImageConfig imageConfig) {
        this.webView = new WebViewWrapper(context,
                scrollObserver,
                longClickListener,
                pointListener,
                scrollListener,
                simpleCallback);

        LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        webView.getView().setLayoutParams(parentParams);
        webView.setDownloadListener(new DownloadHandler(recordCallback));
        webView.setWebViewClient(new ContentWebViewClient(this.webViewClient, this));
        webView.setWebChromeClient(new JuziWebChromeClient(this.webViewClient, titleListener,
                (context instanceof BrowserActivity) ? (BrowserActivity)context : null, progressListener, eventListener));
        ((WebView) webView.getView()).addJavascriptInterface(this.webViewClient, "vcInstance");
        ((WebView) webView.getView()).addJavascriptInterface(longClickListener, "js");

        WebSettings settings = webView.getSettings();

        enablePageCache(settings);
        settings.setJavaScriptEnabled(true);
        // The render priority setter is only applied below API 18.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
            //noinspection deprecation
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // On Wi-Fi images always load; on other networks the image config decides. loadUrl later
        // overwrites this with ConfigManager's image flag on every load.
        if (NetworkUtil.isWifiConnected(this.context)) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(imageConfig.isLoadImages());
        }
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setGeolocationEnabled(true);
        settings.setUseWideViewPort(true);

        // Privacy mode turns off saving both form data and passwords; if reading the config
        // throws, the exception is logged and the WebView defaults stay.
        try {
            boolean isPrivacyMode = ConfigManager.getInstance().isPrivacyMode();
            // 密码隐私
            settings.setSaveFormData(!isPrivacyMode);
            settings.setSavePassword(!isPrivacyMode);
        } catch (Exception e) {
            Logger.logException(e);
        }

        String ua = settings.getUserAgentString();
        boolean hasMoziaLine = true;
        // A user agent without "Mozilla" gets a prefix, so "Dalvik/2.1" becomes "Mozilla/5.0
        // Dalvik/2.1", and the flag records that a prefix was added.
        if (!ua.contains("Mozilla")) {
            ua = "Mozilla/5.0 " + ua;
            hasMoziaLine = false;
        }
        // The default is saved when none is stored yet or when the prefix had to be added, so the
        // stored value is always the prefixed string.
        if (TextUtils.isEmpty(ConfigManager.getInstance().getDefaultUa())|| !hasMoziaLine) {
            ConfigManager.getInstance().setDefaultUa(ua);
        }
        int uaType = ConfigManager.getInstance().getUaType();

        // Type 0 replaces the agent only when a prefix was added and otherwise keeps the system
        // string. Types 1 and 2 use fixed desktop and iPhone strings, type 3 uses the configured
        // custom agent if it is non-empty, and any other value leaves the agent unchanged.
        if (uaType == 0 && !hasMoziaLine) {
            settings.setUserAgentString(ua);
        } else if (uaType == 1) {
            settings.setUserAgentString("Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/43.0.2357.124 Safari/537.36");
        } else if (uaType == 2) {
            settings.setUserAgentString("Mozilla/5.0 (iPhone; CPU iPhone OS 8_0 like Mac OS X) AppleWebKit/600.1.3 (KHTML, like Gecko) Version/8.0 Mobile/12A4345d Safari/600.1.4");
        } else if (uaType == 3) {
            ua = ConfigManager.getInstance().getUserAgent();
            if (!TextUtils.isEmpty(ua)) {
                settings.setUserAgentString(ua);
            }
        }

        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        String cacheDirPath = context.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Mixed content mode exists only from Lollipop on; compatibility mode lets an HTTPS page
        // load some HTTP resources.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        settings.setSupportMultipleWindows(true);
    }

    /**
     * Looks up setPageCacheCapacity by reflection and asks for 5 pages. Where the method does not
     * exist, the exception is swallowed and the settings are left as they were.
     */
    private void enablePageCache(WebSettings settings) {
        try {
            Class cls = WebSettings.class;
            Method setPageCacheCapacity = cls.getMethod("setPageCacheCapacity", Integer.TYPE);
            setPageCacheCapacity.invoke(settings, 5);
        } catch (Exception ex) {
        }
    }

    /**
     * Runs the script by loading it as a javascript: URL into the current page; without a web view
     * nothing happens.
     */
    public void executeJavascript(boolean auto, String javascript) {
        if (webView != null) {
            webView.loadUrl("javascript:" + javascript);
        }
    }

    /**
     * Returns true only while a web view exists and reports that it is loading.
     */
    public boolean isPageFullscreen() {
        return webView != null && webView.isLoading();
    }

    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    public void enableJavaScript() {
        if (webView != null) {
            webView.setJavaScriptEnabled(true);
        }
    }

    /**
     * Clears every child of the container, the error overlay included, before destroying the web
     * view; the null that follows makes the guarded methods no-ops afterwards.
     */
    public void destroyWebView() {
        if (webView != null) {
            containerView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    public String getWebViewUrl() {
        return webView != null ? webView.getOriginalUrl() : "";
    }

    public int getScreenTop() {
        return this.screenTop;
    }

    /**
     * Captures only the web view, at 0.3 scale in each direction; the logged time covers starting
     * the asynchronous capture, not its completion.
     */
    public void captureScreenshotAsync(final BitmapCallback callback) {
        long time1 = System.currentTimeMillis();
        BitmapUtils2.captureScaledViewAsync(webView.getView(), callback, 0.3f, 0.3f, true, (float) 0.8);
        long time2 = System.currentTimeMillis();
        Logger.logDebug("ContentView", "getScreenShotAsync! time:" + (time2 - time1));
    }

    public int getLoadingTarget() {
        return this.loadingTarget;
    }

    /**
     * Captures the whole container at 0.3 scale, so a visible error overlay appears in the bitmap
     * as well.
     */
    public Bitmap captureScreenshotSync() {
        long time1 = System.currentTimeMillis();
        Bitmap bmp = BitmapUtils2.getScaledViewBitmap(getContainerView(), 0.3f, 0.3f, (float) 0.8);
        long time2 = System.currentTimeMillis();
        Logger.logDebug("ContentView", "getScreenShotSync! time:" + (time2 - time1));
        return bmp;
    }

    public TabView getTabView() {
        return tabView;
    }

    /**
     * A cached title wins. Otherwise the WebView's title is used, and when that is empty the
     * current URL is returned; without a web view the result is "".
     */
    public String getPageTitle() {
        if (pageTitle != null) {
            return pageTitle;
        }
        if (webView != null) {
            String title = webView.getTitle();
            if (TextUtils.isEmpty(title))
            {
                title = pageTitle;
            }
            return TextUtils.isEmpty(title) ? webView.getUrl() : title;
        }
        return "";
    }

    public View getContainerView() {
        return this.containerView;
    }

    public String getWebViewOriginalUrl() {
        return webView != null ? webView.getUrl() : "";
    }

    public WebTab getWebView() {
        return this.webView;
    }

    public void goForward() {
        if (webView != null) {
            webView.goForward();
        }
    }

    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    public interface TitleCallback {
        public void onTitleChanged(String title, int tabIndex);
    }

    public void initialize(WebViewCallbacks callback,
                           RecordCallback recordCallback,
                           final Context context,
                           final ImageConfig config,
                           View.OnLongClickListener longClickListener,
                           PointListener pointListener,
                           ScrollListener scrollListener,
                           TitleCallback titleCallback,
                           SimpleCallback simpleCallback,
                           ProgressListener progressListener,
                           FullscreenCallbacks eventListener) {
        this.context = context;
        this.webViewClient = callback;
        this.eventListener = eventListener;
        this.recordCallback = recordCallback;
        this.longClickListener = longClickListener;
        this.pointListener = pointListener;
        this.scrollListener = scrollListener;
        this.titleCallback = titleCallback;
        this.simpleCallback = simpleCallback;
        this.progressListener = progressListener;

        setupWebView(context, config);
        setupErrorView(this.context);
        buildContainerLayout();
    }

    /**
     * Reports 100 when there is no web view, so callers see a finished load.
     */
    public int getProgress() {
        return webView != null ? ((WebView) webView.getView()).getProgress() : 100;
    }

    public boolean canGoForward() {
        return ((WebView) webView.getView()).canGoForward();
    }

    /**
     * Compares the wrapped WebView with the given one, letting shared client callbacks find the
     * tab that owns an event.
     */
    public boolean isWebViewOwner(WebView view) {
        WebView originView = (WebView) this.webView.getView();
        return originView != null && originView.equals(view);
    }

    /**
     * Image loading is reset from ConfigManager before each load. The target is stored before
     * loading, and the callbacks are told about the URL after the load call.
     */
    public void loadUrl(String url, int loadingTarget) {
        if (this.webView != null && this.webView.getSettings() != null) {
            this.webView.getSettings().setLoadsImagesAutomatically(ConfigManager.getInstance().isImageEnabled());
        }
        if (this.webView != null) {
            Logger.logError("ContentView", "loadUrl()");
            this.loadingTarget = loadingTarget;
            this.webView.loadUrl(url);
            this.webViewClient.onUrlChanged(url);
        }
    }

    public void loadDataWithBaseUrl(String baseUrl, String data, String mimetype, String encoding, String historyUrl) {
        if (this.webView != null) {
            this.webView.loadDataWithBaseURL(baseUrl, data, mimetype, encoding, historyUrl);
        }
    }

    /**
     * Unlike loadUrl, this neither resets the image setting nor calls onUrlChanged.
     */
    public void loadUrlWithHeaders(String url, int loadingTarget, Map<String, String> headers) {
        if (this.webView != null) {
            Logger.logError("ContentView", "loadUrl() with headers");
            this.loadingTarget = loadingTarget;
            this.webView.loadUrlWithHeaders(url, headers);
        }
    }

    public void pause() {
        Logger.logError("ContentView", "pause()");
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * Form data and password saving are switched together, matching the privacy-mode handling in
     * setupWebView.
     */
    public void setSaveFormData(boolean isEnable) {
        if (webView != null) {
            webView.getSettings().setSaveFormData(isEnable);
            webView.getSettings().setSavePassword(isEnable);
        }
    }

    public void evaluateJavascript(String script, boolean inProgressJs, ValueCallback<String> callback) {
        webView.evaluateJavascript(script, inProgressJs, callback);
    }

    public void reload() {
        if (webView != null) {
            // Block counting is switched off before the page reloads, and only when the client
            // is a WebViewClientImpl.
            if (this.webViewClient instanceof WebViewClientImpl) {
                ((WebViewClientImpl) this.webViewClient).setCountBlocks(false);
            }
            webView.reload();
        }
    }

    public void resetScreenTop() {
        screenTop = 0;
    }

    public void resume() {
        Logger.logError("ContentView", "resume()");
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * Picks the message, image and logged event according to whether the network is connected, and
     * always sets the detail text. It does not show the overlay; setErrorVisibility does that.
     */
    public void showLoadError(String detailCause, String detailMsg) {
        errorDetailView.setText(detailMsg);
        if (!HttpUtils.isNetworkConnected(context)) {
            errorMsgView.setText(JuziApp.getInstance().getString(R.string.no_internet_connection));
            errorImageView.setBackgroundDrawable(JuziApp.getInstance().getResources().getDrawable(R.drawable.webpage_error_disconnected));

            UrlUtils.logPair("\u6253\u4e0d\u5f00\u7f51\u9875", "\u672a\u8fde\u63a5\u5230\u7f51\u7edc");
        } else {
            errorMsgView.setText(JuziApp.getInstance().getString(R.string.webpage_not_available));
            errorImageView.setBackgroundDrawable(JuziApp.getInstance().getResources().getDrawable(R.drawable.webpage_error_not_available));
            UrlUtils.logPair("\u6253\u4e0d\u5f00\u7f51\u9875", "\u5176\u4ed6\u9519\u8bef\u6253\u4e0d\u5f00\u7f51\u9875");
        }
    }

    /**
     * Requires the error view that initialize inflates.
     */
    public void setErrorVisibility(int visibility) {
        errorView.setVisibility(visibility);
    }

    public void setLoadsImages(boolean enable) {
        if (webView != null) {
            webView.getSettings().setLoadsImagesAutomatically(enable);
        }
    }

    public void setTextZoom(int zoom) {
        if (webView != null) {
            webView.setTextZoom2(zoom);
        }
    }

    public void setScreenTop(int offset) {
        this.screenTop = offset;
    }

    public void clearCache() {
        if (webView != null) {
            webView.clearCache();
        }
    }

    /**
     * Replaces whatever agent setupWebView chose from the UA type.
     */
    public void setUserAgent(String ua) {
        WebSettings settings = webView.getSettings();
        settings.setUserAgentString(ua);
    }
}
