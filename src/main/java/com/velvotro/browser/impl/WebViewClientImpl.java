/*
 * Drives a browser tab's page lifecycle through these WebViewCallbacks methods and doubles as the
 * JavaScript bridge for the scripts it injects. onLoadResource handles a page start, resetting the
 * block counter, recording mainUrl and currentWebView and notifying listeners. onPageLoadUpdated
 * injects video, login and element-hiding scripts, and onPageScrolled handles completion, updating
 * the title, block statistics, buffered URLs and visit history. interceptRequest answers blocked
 * ad requests with empty bodies, and shouldOverrideUrl hands non-web schemes to other apps or to
 * video handling. The @JavascriptInterface methods take video URLs, credentials and download
 * requests back from the page.
 */
package com.velvotro.browser.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.EditText;

import com.velvotro.browser.adblock.AdBlockEngine;
import com.velvotro.browser.R;
import com.velvotro.browser.activity.BrowserActivity;
import com.velvotro.browser.activity.LoadingActivity;
import com.velvotro.browser.bean.LoginAccountInfo;
import com.velvotro.browser.callback.CheckChangeListener;
import com.velvotro.browser.callback.DualActionListener;
import com.velvotro.browser.callback.LoadEventListener;
import com.velvotro.browser.callback.ScrollObserver;
import com.velvotro.browser.callback.WebErrorListener;
import com.velvotro.browser.callback.WebViewCallbacks;
import com.velvotro.browser.common.ui.CommonDialog;
import com.velvotro.browser.download.DownloadStarter;
import com.velvotro.browser.login.LoginAssistantManager;
import com.velvotro.browser.manager.AdBlockServiceBinder;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.manager.JsInjector;
import com.velvotro.browser.manager.TabViewManager;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.service.IAdBlockService;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.utils.DeviceUtils;
import com.velvotro.browser.utils.FileUtils;
import com.velvotro.browser.utils.Logger;
import com.velvotro.browser.utils.SearchEngineIcons;
import com.velvotro.browser.utils.UrlUtils;
import com.velvotro.browser.video.VideoManager;
import com.velvotro.browser.video.VideoStateListener;
import com.velvotro.browser.vclibrary.db.DatabaseHelper;
import com.velvotro.browser.vclibrary.db.HistoryRecordDao;
import com.velvotro.browser.vclibrary.bean.db.HistoryRecord;
import com.velvotro.browser.vclibrary.bean.events.IntoImageBrowseEvent;
import com.velvotro.browser.vclibrary.bean.events.SyncDatabaseEvent;
import com.velvotro.browser.vclibrary.imageloader.MarketUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The DefaultLocale suppression covers the toLowerCase calls in isMediaFile and isHttpUrl, which
 * use the device's default locale.
 */
@SuppressLint("DefaultLocale")
public class WebViewClientImpl implements WebViewCallbacks {

    private final static String TAG = WebViewClientImpl.class.getSimpleName();

    /**
     * isHttpUrl compares these prefixes against the lowercased URL, so rtsp links are treated like
     * web links and left for the WebView to load.
     */
    private final static String[] httpSchemes = {"http://", "https://", "rtsp://"};// 处理http,https协议的url
    /**
     * isAllowedSite matches these entries as substrings of a page's host; a match stops the video
     * script from being injected on that page.
     */
    private final static String[] specialHosts = {"m.cctv.com", "map.baidu.com", "m.iqiyi.com"};

    /**
     * The script fields are static and filled from assets on first use by prepareVideoScript,
     * onMagicPlay and prepareLoginForm, so every instance shares one copy of each.
     */
    private static String videoJs;
    private static String playJs;
    private static String hasVideoJs;
    private static String cssInjectScript = "(function(){function insertStyleCss(cssText){var head = document.getElementsByTagName('head')[0];var cssNode = document.createElement('style');cssNode.type = 'text/css';cssNode.appendChild(document.createTextNode(cssText));head.appendChild(cssNode);}insertStyleCss('SHADCSS')})();";
    private static String loginJs;

    /**
     * Holds the hosting Activity, which is used for assets, resources, starting activities and
     * database access; SavePasswordPrompt also reaches it through this package-private field.
     */
    Activity mApplication;
    /**
     * Set at each page start and by onCustomViewShown. It is the target of find-in-page, the
     * playback-ended call, the delayed video script and form filling.
     */
    private WebView currentWebView;//当前的webView
    /**
     * Updated at page start, on history updates and by onUrlChanged. interceptRequest uses it as
     * the page URL for block decisions, and handleMagicPlay checks its host.
     */
    private String mainUrl;// 记录当前页url
    private String pageTitle;
    private ScrollObserver urlHandler;
    /**
     * Recorded at page start so onProgressChanged can report the same tab index once loading
     * passes 85 percent.
     */
    private int tabIndex;// webView在窗口中的索引
    /**
     * lastPlayUrl, lastVideoUrl and lastPlayTime together let handleMagicPlay and getVideoUrl drop
     * repeated play requests for the same video.
     */
    private String lastPlayUrl;
    private String lastVideoUrl;
    private long lastPlayTime;
    private boolean receivedError = false;
    private List<LoadEventListener> loadListeners = new ArrayList<>();
    private List<WebErrorListener> pageListeners = new ArrayList<>();
    private CheckChangeListener tabCallback;
    /**
     * Reset to zero at each page start and incremented per blocked request while countBlocks is
     * true. onPageScrolled hands the count to ConfigManager when the page finishes.
     */
    private AtomicInteger blockCount = new AtomicInteger(0);
    /**
     * Set back to true after every finished page, so setCountBlocks(false) suspends counting only
     * until the next completion.
     */
    private boolean countBlocks = true;
    /**
     * Set true at page start and cleared by onProgressChanged, so its event and tab callback fire
     * once per load.
     */
    private boolean pageLoading;// 页面是否在加载中
    private String encoding;
    private String defaultEncoding;
    private AdBlockServiceBinder blockerProvider;

    /**
     * Registered with VideoManager in the constructor. A positive result tells the page that
     * playback ended, and a negative one stamps lastPlayTime, so handleMagicPlay ignores non-click
     * requests for the next second.
     */
    private DualActionListener playbackListener = new DualActionListener() {
        @Override
        public void onPositive() {
            notifyPlayEnded();
        }

        @Override
        public void onNegative() {
            lastPlayTime = System.currentTimeMillis();
        }
    };

    /**
     * Finished URLs are buffered here and written to a file in batches of ten by onPageScrolled,
     * or written early by reload.
     */
    private ArrayList<String> pendingUrls = new ArrayList<>();
    /**
     * The previous finished URL; onPageScrolled compares its host with the next one to decide
     * whether the block count is reported as a new site.
     */
    private String lastFinishedUrl = "";
    private String jqueryScript = "";
    private PageStartListener pageStartListener;

    public WebViewClientImpl(Activity application, AdBlockServiceBinder blockerProvider, ScrollObserver urlHandler,
                             CheckChangeListener tabCallback) {
        this.mApplication = application;
        this.blockerProvider = blockerProvider;
        this.urlHandler = urlHandler;
        this.tabCallback = tabCallback;
        // Registers the playback listener with the VideoManager singleton.
        VideoManager.getInstance().setPlaybackListener(playbackListener);

        InputStream istream = null;
        // Reads the whole asset in one buffer sized by available(); any exception leaves
        // jqueryScript as the empty string, and the stream is closed in finally either way.
        try {
            istream = application.getAssets().open("jquery.txt");
            int size = istream.available();
            byte[] bs = new byte[size];
            istream.read(bs);
            jqueryScript = new String(bs, "utf-8");
        } catch (Exception e) {

        } finally {
            try {
                if (null != istream) {
                    istream.close();
                }
            } catch (Exception ignore) {
            }
        }

        Log.d(TAG, "[watch]" + application.toString());

    }

    private boolean isMediaFile(final String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }

        final String name = fileName.toLowerCase();
        return name.endsWith(".mp4")
                || name.endsWith(".mp3");
    }

    /**
     * Starts a download when the page URL itself names an .mp4 or .mp3 file, passing the URL both
     * as the download address and as its second argument.
     */
    private void downloadIfMedia(String url) {
        if (isMediaFile(url)) {
            DownloadStarter.startDownload(url, url, null, null, null, null, 0L);
        }
    }

    /**
     * currentWebView is read only when the delay fires, so the script goes to whichever view is
     * current at that moment; insertJs then drops it if that view is not the current tab's.
     */
    private void scheduleInsertJs(int delay) {
        ThreadManager.postDelayed(new Runnable() {
            @Override
            public void run() {
                insertJs(currentWebView); // 插入视频js
            }
        }, delay);
    }

    /**
     * 为魔术播放按钮增加处理用
     */
    private void handleMagicPlay(final WebView view, final String url) {
        // The guards run in order, and any match drops the request before the play script runs.
        long time = System.currentTimeMillis();

        // Play requests within 2000 ms of a tab switch are dropped.
        if (time - TabViewManager.getInstance().getLastSwitchTime() < 2000) {
            return;
        }

        // Within 1000 ms after the user declined playback, only URLs containing "click" get
        // through.
        if (time - lastPlayTime < 1000 && !url.contains("click")) {
            return;
        }

        // When nothing is playing, only URLs containing "click" or "touch" proceed, unless mainUrl
        // contains the one hard-coded site name.
        if (!VideoManager.getInstance().isPlaying() && !url.contains("click") && !url.contains("touch")
                && (mainUrl == null || !mainUrl.contains("youku.com"))) {
            return;
        }

        // "newPlay" events are dropped on pages whose host contains a fixed fragment.
        if (null != mainUrl && url.contains("newPlay")) {
            String mainHost = UrlUtils.getHost(mainUrl);
            if (null != mainHost && mainHost.contains("letv")) {
                Logger.logDebug(TAG, "mainUrl:" + mainUrl);
                return;
            }
        }

        // The URL is recorded before the "ended" check, so getVideoUrl sees the latest event even
        // when this one is dropped.
        lastPlayUrl = url;
        if (url.contains("ended") && !VideoManager.getInstance().isPlaying()) {// 没有视频播放时过滤掉
            return;
        }

        String index = "";// 分集id
        int adx = url.indexOf("index");
        if (adx != -1) {
            int az = url.indexOf("#");
            if (az > adx) {
                index = url.substring(adx, az);
                index = index.substring(6);
                Logger.logDebug(TAG, "index:" + index);
                evaluateJs(view, "javascript:window.magicPlayingIndex=" + index);
            }
        }

        if (TextUtils.isEmpty(index)) {
            evaluateJs(view, "javascript:window.magicPlayingIndex=0");// 非分集链接重置为0
        }
        // Loads play.js on first use before it is evaluated.
        onMagicPlay();
        evaluateJs(view, "javascript:" + playJs);
        Logger.logDebug(TAG, url);
    }


    // 执行Js，没有返回值
    private void evaluateJs(final WebView webView, final String js) {
        // Does nothing for an empty script or a null view. Because the callers pass a
        // "javascript:" prefix, evaluateJavascript parses that prefix as a statement label, so the
        // code after it still runs.
        if (TextUtils.isEmpty(js) || webView == null) {
            return;
        }

        // Work is posted to the UI thread because the WebView must be driven there. The result
        // value is discarded and every Throwable is swallowed.
        ThreadManager.postToUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        webView.evaluateJavascript(js, new ValueCallback() {
                            @Override
                            public void onReceiveValue(Object value) {

                            }
                        });
                    } else {
                        webView.loadUrl("javascript:" + js);
                    }
                } catch (Throwable ignore) {

                }
            }
        });
    }

    /**
     * 广告拦截开启时，注入当前host的过滤规则
     */
    private void injectAutoFill(WebView view, String url) {
        // Requires ad blocking to be enabled and a bound service. The host's filter string from
        // the service is injected only when it is non-empty, and any failure of the remote call is
        // ignored.
        if (ConfigManager.getInstance().isAdBlockEnabled() && null != blockerProvider) {
            IAdBlockService blocker = blockerProvider.getService();
            if (null != blocker) {
                try {
                    String host = UrlUtils.getHost(url);
                    String filter = blocker.filterContent(host);
                    if (!TextUtils.isEmpty(filter)) {
                        AdBlockEngine.injectElementHiding(view, filter);
                    }
                } catch (Throwable ignore) {

                }
            }
        }
    }

    private void onMagicPlay() {
        if (TextUtils.isEmpty(playJs)) {
            playJs = new String(FileUtils.readAsset(mApplication, "play.js"));
        }
    }

    /**
     * The ownership check runs on the UI thread when the post executes, so a script meant for a
     * tab that is no longer current is skipped.
     */
    private void insertJs(final WebView webView) {

        ThreadManager.postToUiThread(new Runnable() {

            @Override
            public void run() {
                if (null != webView && TabViewManager.getInstance().getCurrentTab().getWebView().isWebViewOwner(webView)) {
                    Logger.logDebug(TAG, "insertJs");
                    prepareVideoScript();
                    evaluateJs(webView, "javascript:" + videoJs);
                }

            }
        });
    }

    private void onBeforePageLoad() {

    }

    /**
     * 判断是否为http、https或rtsp请求
     */
    private boolean isHttpUrl(String url) {
        boolean result = false;
        if (null != url) {
            for (int i = 0; i < httpSchemes.length; i++) {
                if (url.toLowerCase().startsWith(httpSchemes[i])) {
                    return true;
                }
            }
        }
        return result;
    }

    /**
     * host不在特殊站点列表中时返回true
     */
    private boolean isAllowedSite(String url) {
        // A null URL or an unparseable host counts as allowed. Only a host containing one of the
        // specialHosts entries returns false.
        if (null != url) {
            String host = UrlUtils.getHost(url);
            if (null != host) {
                for (int i = 0; i < specialHosts.length; i++) {
                    if (host.contains(specialHosts[i])) {
                        return false;
                    }
                }
                return true;
            }
        }
        return true;
    }

    /**
     * 两个地址的host不同返回true,相同返回false
     */
    private boolean isDifferentHost(String url1, String url2) {
        boolean deferent = true;
        if (!TextUtils.isEmpty(url2) && !TextUtils.isEmpty(url1)) {
            try {
                URL preUrl = new URL(url1);
                URL formatUrl = new URL(url2);
                deferent = !(preUrl.getHost().equals(formatUrl.getHost()));
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return true;
            }
        }
        return deferent;
    }

    // 通知页面事件
    private void notifyPageEvent(int id, String page) {
        // Forwards a numeric event id to every registered WebErrorListener: 21 at page start, 22
        // at finish, 23 once progress passes 85.
        for (WebErrorListener listener : pageListeners) {
            listener.onErrorOccurred(id, page);
        }
    }

    private void notifyLoadListeners(String title, int index, boolean isLoading, String url) {

        for (LoadEventListener listener : loadListeners) {
            listener.onLoadEvent(title, index, isLoading, url);
        }
    }

    // 通知video播放结束
    private void notifyPlayEnded() {

        // Calls the page's ended handler only while currentWebView still belongs to the current
        // tab.
        ThreadManager.postToUiThread(new Runnable() {

            @Override
            public void run() {
                // 判断currentWebView是否为当前标签页的webView
                if (null != currentWebView && TabViewManager.getInstance().getCurrentTab().getWebView().isWebViewOwner(currentWebView)) {
                    Logger.logError(TAG, "onPlayEnd");
                    evaluateJs(currentWebView, "javascript:MolemonplayVideoEnded()");
                }

            }
        });
    }

    /**
     * Both scripts load together, keyed only on videoJs being empty.
     */
    private void prepareVideoScript() {
        if (TextUtils.isEmpty(videoJs)) {
            videoJs = new String(FileUtils.readAsset(mApplication, "video.js"));
            hasVideoJs = new String(FileUtils.readAsset(mApplication, "has_video.js"));
        }
    }

    /**
     * update webview's encoding
     */
    private void updateEncoding(WebView view, String host) {
        // Remembers the view's original default encoding once, then switches to GBK for the one
        // hard-coded host. On any other host it restores the default only if GBK was last applied,
        // and then marks "other" so the restore happens once. For example, that host sets GBK, the
        // next host restores the default, and a further host does nothing.
        if (view == null || TextUtils.isEmpty(host)) {
            return;
        }
        if (TextUtils.isEmpty(defaultEncoding)) {
            defaultEncoding = view.getSettings().getDefaultTextEncodingName();
        }
        if (TextUtils.equals(host, "www.hnflcp.com")) {
            if (!TextUtils.equals(encoding, "GBK")) {
                encoding = "GBK";
                view.getSettings().setDefaultTextEncodingName(encoding);
            }
        } else if (TextUtils.equals(encoding, "GBK")) {
            view.getSettings().setDefaultTextEncodingName(defaultEncoding);
            encoding = "other";
        }
    }

    /**
     * lastVideoUrl is set on the calling thread before play is posted, so a duplicate URL arriving
     * meanwhile is already filtered by getVideoUrl.
     */
    private void playVideoUrl(final String url) {
        lastVideoUrl = url;
        ThreadManager.postToUiThread(new Runnable() {

            @Override
            public void run() {
                VideoManager.getInstance().play(mApplication, url);
            }
        });
    }

    /**
     * mark the page as failed and show the error view
     */
    private void markError(WebView view) {
        // Passing 0 (View.VISIBLE) shows the error view of the current tab, whichever view failed.
        receivedError = true;
        TabViewManager.getInstance().getCurrentTab().getWebView().setErrorVisibility(0);
    }

    /**
     * 自动登录的js
     */
    private void insertLoginJs(final WebView view) {

        // Loads login.js on first use and runs it only if the view still belongs to the current
        // tab.
        ThreadManager.postToUiThread(new Runnable() {

            @Override
            public void run() {
                if (null != view && TabViewManager.getInstance().getCurrentTab().getWebView().isWebViewOwner(view)) {
                    Logger.logDebug(TAG, "insertLoginJs");
                    prepareLoginForm();
                    String js = loginJs;
                    evaluateJs(view, "javascript:" + js);
                }
            }
        });

    }

    private void prepareLoginForm() {
        if (TextUtils.isEmpty(loginJs)) {
            loginJs = new String(FileUtils.readAsset(mApplication, "login.js"));
        }
    }

    // 设置页面查找监听
    @Override
    public void findText(String search, WebView.FindListener findListener) {
        // From API 16 the search is asynchronous and results go to the listener. Older versions
        // use the blocking findAll and try setFindIsUp by reflection, ignoring any failure.
        if (currentWebView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            currentWebView.findAllAsync(search);
            currentWebView.setFindListener(findListener);
        } else {
            currentWebView.findAll(search);
            try {
                WebView.class.getMethod("setFindIsUp", Boolean.TYPE).invoke(currentWebView, Boolean.TRUE);
            } catch (Throwable ignored) {
            }

        }
    }

    /**
     * Removes the listener from loadListeners; listeners are added by setDownloadListener.
     */
    @Override
    public void setLoadEventListener(LoadEventListener listener) {

        loadListeners.remove(listener);
    }

    /**
     * Forwards the view and URL to onPageError of each registered WebErrorListener.
     */
    @Override
    public void onPageStarted(WebView view, String url) {

        for (WebErrorListener listener : pageListeners) {
            listener.onPageError(view, url);
        }
    }

    /**
     * The element-hiding rules use the view's current URL, while JsInjector gets the URL passed
     * in.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        injectAutoFill(view, view.getUrl());
        JsInjector.injectOnFinish(view, url);
    }

    /**
     * Steps the find-in-page match forward when the flag is true and backward when it is false.
     */
    @Override
    public void onFullscreenChanged(boolean enterFullscreen) {
        if (currentWebView != null) {
            currentWebView.findNext(enterFullscreen);
        }
    }

    // 获取当前webView的BackForward List
    @Override
    public WebBackForwardList getBackForwardList() {
        if (currentWebView != null) {
            return currentWebView.copyBackForwardList();
        }
        return null;
    }

    /**
     * Fires once per load: at progress 86 with pageLoading set, event 23 and the tab callback are
     * sent and the flag is cleared, so later progress values do nothing.
     */
    @Override
    public void onProgressChanged(WebView view, int progress) {

        // 进度大于 85 时就设置状态
        if (progress > 85 && pageLoading) {

            notifyPageEvent(23, null);
            tabCallback.onCheckedChanged(tabIndex, TabViewManager.getInstance().isCurrentTabEmpty());
            pageLoading = false;
        }
    }

    /**
     * Only a WebView replaces currentWebView; other views and null are ignored.
     */
    @Override
    public void onCustomViewShown(View view) {

        if (null != view && view instanceof WebView) {
            currentWebView = (WebView) view;
            Logger.logError(TAG, "switchCurrentWebView");
        }
    }

    @Override
    public void setDownloadListener(LoadEventListener loadEventListener) {

        loadListeners.add(loadEventListener);
    }

    /**
     * 网络错误回调
     *
     * @param view
     * @param errorCode
     * @param description
     * @param failingUrl
     */
    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {

        // Hides the view, empties the page body through a javascript: URL, then flags the error
        // and shows the code and description on the current tab's error view.
        view.setVisibility(View.INVISIBLE);
        String errorPageHtml = "";
        String errHtml = "javascript:document.body.innerHTML=\"" + errorPageHtml
                + "\"";
        view.loadUrl(errHtml);
        markError(view);
        TabViewManager.getInstance().getCurrentTab().getWebView().showLoadError(String.valueOf(errorCode), description);
    }

    /**
     * Returning false lets the WebView load the URL itself, and returning true consumes it. Web
     * links load normally except Play Store links with an id. Every other scheme returns true, so
     * the WebView never navigates to it.
     */
    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {

        if (isHttpUrl(url)) {// 必须先处理http和https开头的请求
            // A Play Store web link with an id opens the Play Store app. If that app is missing,
            // the original URL is loaded in the page instead.
            if (MarketUtils.isGooglePlayUrl(url)) {
                Uri uri = Uri.parse(url);
                String id = uri.getQueryParameter("id");
                if (!TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id));
                    intent.setPackage("com.android.vending");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        view.getContext().startActivity(intent);
                    } catch (ActivityNotFoundException exp) {
                        view.loadUrl(url);
                    }
                    return true;
                }
            }
            // Plain web navigations notify urlHandler and are left to the WebView.
            urlHandler.onScrollChanged();
            return false;

        } else {
            if (url.startsWith("magicvideo://")) {
                Logger.logWarning("video", url);
                handleMagicPlay(view, url);
            } else if (url.startsWith("tel")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    view.getContext().startActivity(intent);

                    return true;
                } catch (Exception e) {
                    return true;
                }
            } else if (url.startsWith("whatsapp://")) {
                // 处理whatsapp链接
                try {
                    Intent whatsappIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    view.getContext().startActivity(whatsappIntent);
                    return true;
                } catch (Exception e) {
                    return true;
                }
            } else if (url.startsWith("market://")) {
                // When the id is one specific package and that package is installed, its main
                // activity is launched directly; any failure falls through to the store.
                try {
                    Uri uri = Uri.parse(url);
                    String id = uri.getQueryParameter("id");
                    if (!TextUtils.isEmpty(id) && TextUtils.equals("com.go.downloader", id) && DeviceUtils.isPackageInstalled(view.getContext(), id)) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent.setAction("com.go.downloader.action.main");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ComponentName componentName = new ComponentName(id, "com.go.downloader.MainActivity");
                            intent.setComponent(componentName);
                            view.getContext().startActivity(intent);
                            return true;
                        } catch (ActivityNotFoundException ignored) {
                        }
                    }
                } catch (Exception ignored) {
                }
                try {
                    MarketUtils.openInPlayStore(view.getContext(), url);
                    return true;
                } catch (ActivityNotFoundException e) {
                    url = url.replace("market://", "https://play.google.com/store/apps/");
                    view.loadUrl(url);
                    return true;
                }
            }
            return true;
        }
    }

    /**
     * Works as the page-finished handler: oldY is treated as the tab index and y as the history
     * record's source value.
     */
    @Override
    public void onPageScrolled(WebView view, String url, int oldY, int y) {

        if (TabViewManager.getInstance().getCurrentTab() == null) {
            return;
        }

        // Buffers each finished URL and writes the batch to a file once ten are collected.
        pendingUrls.add(url);
        if (pendingUrls.size() >= 10) {
            FileUtils.writeList(FileUtils.getFile("asdfghjkl"), "url", pendingUrls);
            pendingUrls.clear();
        }

        // Resumes the view when the finished page belongs to the current tab id.
        if (TabViewManager.getInstance().getCurrentTabId() == oldY) {
            view.onResume();
        }

        pageTitle = view.getTitle();

        // title为null则title=url
        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = url;
        } else {
            if (url.equals(mainUrl)) {
                Log.d(TAG, "[watch]onPageFinished " + url + " title：" + pageTitle);
                notifyLoadListeners(pageTitle, oldY, false, url);
            }
        }
        Logger.logDebug(TAG, "onPageFinished! title:" + pageTitle + "--blockCount=" + blockCount.get());

        boolean hasBlocked = false;
        // Blocks are reported as belonging to a new site only when the host differs from the
        // previous finished page and counting is on.
        hasBlocked = (isDifferentHost(url, lastFinishedUrl) && countBlocks);
        ConfigManager.getInstance().updateBlockCount(blockCount.get(), hasBlocked);


        // History is not recorded for the built-in home page or in private mode. The write runs on
        // the work handler, then a SyncDatabaseEvent is posted.
        if (!url.startsWith("file:///android_asset/html/home.html") && !ConfigManager.getInstance().isPrivateMode()) {
            Logger.logDebug(TAG, "onPageFinished! addHistory:title:" + pageTitle + "url:" + url);

            ThreadManager.getWorkHandler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        HistoryRecord record = new HistoryRecord();
                        record.setCount(0);
                        record.setSource(y);
                        record.setHistoryTitle(pageTitle);
                        record.setHistoryAddr(url);
                        record.setTs(new Date());
                        HistoryRecordDao.getInstance(DatabaseHelper.getInstance(mApplication)).recordVisit(record);
                        //同步数据库
                        EventBus.getDefault().post(new SyncDatabaseEvent(1));
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                }
            });
        }

        tabCallback.onCheckedChanged(oldY, TabViewManager.getInstance().isCurrentTabEmpty());
        notifyPageEvent(22, url);

        // These updates run last, so the next completion compares against this URL and counting
        // starts enabled again.
        lastFinishedUrl = url;
        countBlocks = true;
    }

    @Override
    public void reload() {
        // Writes out any buffered URLs without waiting for a full batch of ten.
        if (pendingUrls.size() > 0) {
            FileUtils.writeList(FileUtils.getFile("asdfghjkl"), "url", pendingUrls);
            pendingUrls.clear();
        }
    }

    @Override
    public void onPageLoadUpdated(WebView view, String url, boolean arg1, int webId, int index) {

        Logger.logDebug(TAG, "doUpdateVisitedHistory! url:" + url);
        // mainUrl is updated before injection so the scripts and later block checks use the new
        // address.
        mainUrl = url;

        JsInjector.injectOnNavigate(view, mainUrl);
        TabViewManager.getInstance().setTransitionSpeed(ConfigManager.getInstance().getFontSize());
        // Injects the video script immediately and again after 300 and 600 ms, except on hosts
        // matched by specialHosts.
        if (isAllowedSite(url)) {
            insertJs(currentWebView);
            scheduleInsertJs(300);
            scheduleInsertJs(600);
        }
        if (ConfigManager.getInstance().isSavePasswordEnabled()) {
            insertLoginJs(view);
        }
        injectAutoFill(view, url);

        String historyUrl = url;

        // Listeners are told loading is in progress only when the view already has a title.
        String title = view.getTitle();
        if (!TextUtils.isEmpty(title)) {
            Log.d(TAG, "[watch]doUpdateVisitedHistory" + url + " title:" + title);
            notifyLoadListeners(title, index, true, historyUrl);
        }
    }

    @Override
    public void setWebPageManager(AdBlockServiceBinder blocker) {
        // Replaces the ad-block service binder used by interceptRequest and injectAutoFill.
        this.blockerProvider = blocker;
    }

    // 设置错误页面监听
    @Override
    public void setErrorListener(WebErrorListener webErrorListener) {

        pageListeners.add(webErrorListener);
    }

    @Override
    public void removeErrorListener(WebErrorListener listener) {
        pageListeners.remove(listener);
    }

    @Override
    public void onBackPressed() {
        VideoManager.getInstance().release();
    }

    /**
     * Works as the page-start handler. Hiding the error view with 8 (View.GONE) and making the
     * view visible again undo an earlier onReceivedError.
     */
    @Override
    public void onLoadResource(WebView view, String url, int index) {
        String cookies = CookieManager.getInstance().getCookie(url);
        Log.d("start:", "[watch] pageStart: " + url + "\t" + TabViewManager.getInstance().getCurrentTabId());
        TabViewManager.getInstance().getCurrentTab().getWebView().setErrorVisibility(8);

        mainUrl = url;// 记录当前页

        if (view.getVisibility() == View.INVISIBLE || view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
        // Resets the per-page counters and flags that onProgressChanged and onPageScrolled rely
        // on.
        blockCount.set(0);
        pageLoading = true;
        tabIndex = index;
        Logger.logError(TAG, "PageStarted! url:" + url);
        String host = UrlUtils.getHost(url);

        String historyUrl = url;

        boolean isReloadUrl = false;
        // The built-in home page shows the tab panel and skips search-engine, encoding and script
        // handling.
        if (url.equals("file:///android_asset/html/home.html")) {
            TabViewManager.getInstance().showTabPanel();
            isReloadUrl = true;
        } else {
            Logger.logWarning(TAG, "load url:" + url);
            // 识别搜索引擎
            String name = SearchEngineIcons.getEngineName(url);
            ConfigManager.getInstance().setCurrentSearchEngine(name);
            String searchKey = SearchEngineIcons.getSearchKey(url);
            if (searchKey != null) {
                ConfigManager.getInstance().notifySearchKeyChanged(searchKey);
            }
            // 更新网页编码
            updateEncoding(view, host);

            onBeforePageLoad();
            JsInjector.injectOnStart(view);
            // A start within 500 ms of a tab switch takes the tab-checked path. A later one goes
            // through onEnabledChanged, may start a media download and reports loading. For
            // example, a start 300 ms after a switch takes the first branch.
            long betweenTime = System.currentTimeMillis() - TabViewManager.getInstance().getLastSwitchTime();
            Logger.logError(TAG, "back forward interval:" + String.valueOf(betweenTime));

            currentWebView = view;
            currentWebView.getSettings().setJavaScriptEnabled(true);
            if (betweenTime < 500) {
                tabCallback.onCheckedChanged(index, TabViewManager.getInstance().isCurrentTabEmpty());
            } else {
                tabCallback.onEnabledChanged(index, TabViewManager.getInstance().isCurrentTabEmpty());
                downloadIfMedia(url);
                isReloadUrl = true;
            }
        }
        // Listeners receive the URL in the title position at start, since no page title exists
        // yet.
        notifyLoadListeners(url, index, isReloadUrl, historyUrl);
        notifyPageEvent(21, url);

        if (null != pageStartListener) {
            pageStartListener.onPageStart();
        }
    }

    /**
     * 拦截被屏蔽的广告请求，返回空内容
     *
     * @param view
     * @param url
     * @return
     */
    @Override
    public WebResourceResponse interceptRequest(WebView view, String url) {
        // A null return lets the WebView fetch the resource normally. Only a request that the
        // service reports blocked gets an empty replacement body.
        WebResourceResponse response = null;
        if (ConfigManager.getInstance().isAdBlockEnabled() && null != blockerProvider) {
            IAdBlockService blocker = blockerProvider.getService();
            // Before any page URL is recorded, the request URL itself serves as the page URL for
            // the block check.
            String mainUrl = this.mainUrl;
            if (mainUrl == null) {
                mainUrl = url;
            }
            try {
                if (null != blocker && blocker.isUrlBlocked(url, mainUrl)) {
                    Logger.logError(TAG, "isBlocked!");
                    Logger.logError(TAG, "shouldInterceptRequest() mainUrl:" + mainUrl + " url:" + url);
                    if (countBlocks) {
                        blockCount.incrementAndGet();
                    }
                    Logger.logError(TAG, "blockCount=" + blockCount.get());
                    InputStream istream = null;
                    String mime = new String();
                    String enc = new String();
                    // The resource type picks the MIME type: 2 gives an empty GIF, 1 HTML, 4
                    // JavaScript and 16 XML. Type 8 gets a CSS type with an empty stream, and
                    // unlisted types keep an empty MIME string.
                    switch (AdBlockEngine.getResourceType(url)) {
                        case 2:
                            istream = new ByteArrayInputStream(AdBlockEngine.EMPTY_GIF);
                            mime = "image/gif";
                            break;
                        case 1:
                            istream = new ByteArrayInputStream(AdBlockEngine.EMPTY_HTML.getBytes());
                            mime = "text/html";
                            enc = "utf-8";
                            break;
                        case 4:
                            istream = new ByteArrayInputStream(AdBlockEngine.EMPTY_JS.getBytes());
                            mime = "application/javascript";
                            enc = "utf-8";
                            break;
                        case 16:
                            istream = new ByteArrayInputStream(AdBlockEngine.EMPTY_XML.getBytes());
                            mime = "text/xml";
                            enc = "utf-8";
                            break;
                        case 8:
                            mime = "text/css";
                            enc = "utf-8";
                            break;
                    }
                    if (null == istream) {
                        istream = new ByteArrayInputStream(new String().getBytes());
                    }
                    response = new WebResourceResponse(mime, enc, istream);
                }
            } catch (RemoteException e) {
                Logger.logException(e);
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
        return response;
    }

    /**
     * 需要HTTP身份验证时调用
     *
     * @param view
     * @param handler
     * @param host
     * @param realm
     */
    @Override
    public void onReceivedHttpAuthRequest(final WebView view,
                                          final HttpAuthHandler handler, final String host, final String realm) {
        // The dialog title is the login-request string with the host appended. OK passes the
        // entered user name and password to the handler, and Cancel cancels the request.
        final CommonDialog dialog = new CommonDialog(view.getContext());
        dialog.setTitle(view.getContext().getString(R.string.auth_request_login) + host);
        dialog.setContentLayout(R.layout.dialog_http_auth_request);
        dialog.setOkClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                EditText etUserName = (EditText) dialog
                        .findViewById(R.id.username);
                EditText etPwd = (EditText) dialog.findViewById(R.id.password);
                String userName = etUserName.getText().toString();
                String pwd = etPwd.getText().toString();
                handler.proceed(userName, pwd);
            }
        });
        dialog.setCancelClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                handler.cancel();
            }
        });
        dialog.show();
    }

    @Override
    public void onUrlChanged(String url) {
        // Only updates mainUrl; no listeners are notified.
        mainUrl = url;
    }

    @Override
    public void updateNavigation() {
        // Clears find-in-page highlights on the current view.
        if (null != currentWebView) {
            currentWebView.clearMatches();
        }
    }

    public void setCountBlocks(boolean flag) {
        countBlocks = flag;
    }

    public void setPageStartListener(PageStartListener listener) {
        this.pageStartListener = listener;
    }

    /**
     * The album script's result: {"imgs":[{url,width,height,profPic,username},...]}.
     */
    @JavascriptInterface
    public void editImg(String imgs, boolean loadMore) {
        // Forwards the raw JSON text and the load-more flag unchanged to image browsing on
        // EventBus; no parsing happens here.
        EventBus.getDefault().post(new IntoImageBrowseEvent(imgs, loadMore));
    }

    @JavascriptInterface
    public void addDownload(String url, String pageUrl, String filename) {
        // Rejects an empty URL or one containing "undefined", which the page script yields for a
        // missing value, and shows a failure toast instead.
        if (!TextUtils.isEmpty(url) && !url.contains("undefined")) {
            Log.d(TAG, "[watch] " + url + " img:" + pageUrl);
            // The download is always named as MP4. For example, filename "clip" gives
            // attachment;filename="clip.mp4", and an empty name becomes "default.mp4".
            String tmp = TextUtils.isEmpty(filename) ? "default" : filename;
            final String fileName = tmp; // 文件名字
            TextUtils.isEmpty(pageUrl);
            mApplication.startActivity(new Intent(mApplication, LoadingActivity.class));
            String suffix = ".mp4";
            String contentStr = "attachment;filename=\"" + fileName + suffix + "\"";
            DownloadStarter.startDownload(url, url, null, null, contentStr, "video/mp4", 0L);
        } else {
            CustomToast.getInstance().showPlainResText(R.string.download_status_failure);
        }

    }


    @JavascriptInterface
    public void hideNativeDownloadBtn() {
        ((BrowserActivity) mApplication).hideDownloadButton();
    }

    /**
     * javascriptInterface for JS to validate if there is audio/video
     */
    @JavascriptInterface
    @SuppressWarnings("unused")
    public void isHasVideo(String result) {
        Logger.logDebug(TAG, "isHasVideo:" + result);
        // Only the exact string "YES" triggers has_video.js, which runs on the UI thread and only
        // in the current tab's view.
        if (result != null && result.equals("YES")) {
            ThreadManager.postToUiThread(new Runnable() {

                @Override
                public void run() {
                    prepareVideoScript();

                    if (null != currentWebView && TabViewManager.getInstance().getCurrentTab().getWebView().isWebViewOwner(currentWebView)) {
                        evaluateJs(currentWebView, "javascript:" + hasVideoJs);
                    }
                }
            });
        }
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void getVideoUrl(final String url) {
        // Drops empty or ignored URLs, the same URL while it is still playing, and the same URL
        // again right after a "newPlay" or "loadeddata" event.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Logger.logDebug(TAG, "video url:" + url);
        if (VideoManager.getInstance().isIgnoredUrl(url)) {
            return;
        }
        if (url.equals(lastVideoUrl) && VideoManager.getInstance().isPlaying()) {
            return;
        }
        if (lastPlayUrl != null && (lastPlayUrl.contains("newPlay") || lastPlayUrl.contains("loadeddata")) && url.equals(lastVideoUrl)) {
            return;
        }

        // 获取视频地址回调
        if (null != currentWebView && VideoManager.getInstance().needsConfirm(currentWebView.getContext())) {
            VideoManager.getInstance().showConfirmDialog(currentWebView.getContext(), new VideoStateListener() {

                @Override
                public void onConfirm() {
                    playVideoUrl(url);
                }
            });
        } else {
            playVideoUrl(url);
        }
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void jsOutput(String result) {
        // Receives diagnostic text from injected scripts and only logs it.
        Logger.logDebug(TAG, "js output:" + result);
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void showlog(String info) {
        Log.d(TAG, "[watch]====>>" + info);
    }


    @JavascriptInterface
    @SuppressWarnings("unused")
    public void saveUserNamePassWord(final String url, final String usernmae, final String passwordCache) {
        // All three values must be non-empty. The domain is the URL's host, or the raw URL when no
        // host can be parsed.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(usernmae) || TextUtils.isEmpty(passwordCache)) {
            return;
        }

        final LoginAssistantManager manager = LoginAssistantManager.getInstance();
        manager.init(mApplication.getApplicationContext());
        String urlTmp = url;
        String domain = UrlUtils.getHost(url);
        if (domain != null) {
            urlTmp = domain;
        }
        final String domain2 = urlTmp;
        final LoginAccountInfo info = manager.getAccountInfo(domain2);

        // The account is looked up first, but private mode or disabled password saving ends the
        // call before any prompt.
        if (ConfigManager.getInstance().isPrivateMode()) {
            return ;
        }

        if(!ConfigManager.getInstance().isSavePasswordEnabled()){
            return ;
        }

        // No prompt appears when the stored user name and password already match. Otherwise the
        // prompt receives the stored info, and a null info makes it add rather than save.
        if (info != null && usernmae.equals(info.getUsername()) && passwordCache.equals(info.getPassword())) {
            return;
        }

        ThreadManager.postToUiThread(new SavePasswordPrompt(this, domain2, info, manager, usernmae, passwordCache));
    }

    @JavascriptInterface
    public void fillForm(final String url) {
        // The requested domain is the URL's host, falling back to the raw URL, so the same rule as
        // saveUserNamePassWord applies.
        String urlTmp = url;
        String domain = UrlUtils.getHost(url);
        if (domain != null) {
            urlTmp = domain;
        }
        final String domain2 = urlTmp;
        ThreadManager.postToUiThread(new Runnable() {

            @Override
            public void run() {
                if (null != currentWebView && TabViewManager.getInstance().getCurrentTab().getWebView().isWebViewOwner(currentWebView)) {
                    String pageUrl = currentWebView.getUrl();
                    if (TextUtils.isEmpty(pageUrl)) {
                        return;
                    }
                    String pageDomain = UrlUtils.getHost(pageUrl);
                    if (pageDomain == null) {
                        pageDomain = pageUrl;
                    }
                    if (!TextUtils.equals(domain2, pageDomain)) {
                        return;
                    }
                    LoginAssistantManager manager = LoginAssistantManager.getInstance();
                    manager.init(mApplication.getApplicationContext());
                    String login = manager.getFillFormScript(domain2);
                    if (login != null && !login.isEmpty()) {
                        evaluateJs(currentWebView, "javascript:" + login);
                    }
                }
            }
        });

    }

    /**
     * Called at the very end of each page start, after load listeners and page events have been
     * notified.
     */
    public interface PageStartListener {
        public void onPageStart();
    }
}
