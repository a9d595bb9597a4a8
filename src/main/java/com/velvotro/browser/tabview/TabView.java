/*
 * Represents one browser tab. It owns a TabContentView built from listeners taken from the
 * ListenerRegistry and the constructor, and uses the showingSnapshot flag to switch the manager's
 * shared panel and content areas between a screenshot panel and the live page. Screenshots come
 * either from the panel or from the web view; they are kept in snapshot and written as PNG files
 * on the IO thread under a name fixed at the first save. Most page calls pass straight to webView.
 * destroy releases the web view and bitmap, may delete the file, and nulls the shared references;
 * only the notify and pressure methods check tabManager for null afterwards.
 */
package com.velvotro.browser.tabview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;

import com.velvotro.browser.R;
import com.velvotro.browser.callback.BitmapCallback;
import com.velvotro.browser.callback.FullscreenCallbacks;
import com.velvotro.browser.callback.PointListener;
import com.velvotro.browser.callback.ProgressListener;
import com.velvotro.browser.callback.RecordCallback;
import com.velvotro.browser.callback.ScrollListener;
import com.velvotro.browser.callback.SimpleCallback;
import com.velvotro.browser.callback.ViewItemListener;
import com.velvotro.browser.callback.WebViewCallbacks;
import com.velvotro.browser.config.SwitchState;
import com.velvotro.browser.env.AppEnv;
import com.velvotro.browser.library.util.DesCipher;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.manager.ListenerRegistry;
import com.velvotro.browser.manager.TabViewManager;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.utils.FileUtils;
import com.velvotro.browser.utils.Logger;
import com.velvotro.browser.utils.UrlUtils;

import java.io.File;
import java.util.Map;
import java.util.Random;

public class TabView {
    private TabViewManager tabManager;
    private TabScreenshotHelper contentHolder;
    private TabContentView webView;
    private Activity activity;
    private int tabIndex;
    private Bitmap snapshot;
    private boolean showingSnapshot;
    private String initialTitle;
    private String initialUrl;
    /**
     * An empty name means no file has been written yet: saveSnapshot assigns it once and later
     * saves overwrite the same file, and deleteSnapshotFile treats an empty name as nothing to
     * delete.
     */
    private String snapshotFileName = new String();
    private SwitchState pageSession;
    private boolean enabled = true;
    private boolean cacheEnabled = true;
    private RecordCallback tabSettings;
    private WebViewCallbacks viewListener;
    private View.OnLongClickListener longClickListener;
    private PointListener webClient;
    private TabContentView.TitleCallback pageListener;
    private FullscreenCallbacks toolbarController;
    private ScrollListener headerStore;
    private SimpleCallback cacheStore;
    private ProgressListener tabStateStore;
    /**
     * Receives the result of the asynchronous web view capture started by refreshSnapshot, caches
     * it and writes it to disk.
     */
    private BitmapCallback snapshotCallback = new BitmapCallback() {
        @Override
        public void onBitmapReady(Bitmap screenshot) {
            snapshot = screenshot;
            saveSnapshot();
        }
    };

    public TabView(TabViewManager manager, ListenerRegistry registry, Activity activity,
                   SwitchState session, boolean showSnapshot, int tabIndex, ViewItemListener itemListener,
                   ScrollListener scrollListener, TabContentView.TitleCallback titleCallback,
                   SimpleCallback simpleCallback, ProgressListener progressListener) {
        tabManager = manager;
        tabSettings = registry.getDownloadListener();
        viewListener = registry.getSniffListener();
        toolbarController = registry.getWebListener();
        this.activity = activity;
        this.tabIndex = tabIndex;
        pageSession = session;
        longClickListener = registry.getLongClickListener();
        webClient = registry.getTabListener();
        pageListener = titleCallback;
        headerStore = scrollListener;
        cacheStore = simpleCallback;
        tabStateStore = progressListener;
        // This must run last, because createWebView, called from inside it, passes the listener
        // fields assigned above to the new web view.
        setShowingSnapshot(showSnapshot);
    }

    /**
     * 删除图片
     */
    private void deleteSnapshotFile() {
        if (snapshotFileName.isEmpty()) {
            return;
        }
        String snapshotPath = getSnapshotPath();
        File f = new File(snapshotPath);
        FileUtils.delete(f);
    }

    /**
     * 加载TabWeb的截图
     */
    private Bitmap loadSnapshot() {
        // Captures synchronously from the panel or from the web view depending on the current
        // mode, and saves on every call, overwriting the same file once a name exists.
        if (showingSnapshot) {
            snapshot = contentHolder.getScreenshotSync();
        } else {
            snapshot = webView.captureScreenshotSync();
        }
        saveSnapshot();
        return snapshot;
    }

    /**
     * 刷新标签页快照
     */
    private void refreshSnapshot() {
        // The panel path stores its result at once; the web view path is asynchronous, so snapshot
        // is unchanged until snapshotCallback runs.
        if (showingSnapshot) {
            snapshot = contentHolder.getScreenshot();
            saveSnapshot();
        } else {
            webView.captureScreenshotAsync(snapshotCallback);
        }
    }

    private void setShowingSnapshot(boolean showing) {
        // Each call fetches the panel from the manager and builds a new web view before setting
        // the two areas to opposite visibilities.
        contentHolder = tabManager.getTabPanel();
        createWebView(pageSession);
        if (showing) {
            tabManager.setPanelVisibility(View.VISIBLE);
            tabManager.setContentVisibility(View.GONE);
        } else {
            tabManager.setPanelVisibility(View.GONE);
            tabManager.setContentVisibility(View.VISIBLE);
        }
        showingSnapshot = showing;
    }


    private String getSnapshotDir() {
        // Gives "<filesDir>/sub_image/" with a trailing separator. The path does not depend on the
        // tab, so every TabView writes into the same folder.
        return String.format("%s/%s", activity.getFilesDir().toString(),
                "sub_image") + File.separator;
    }


    private void createWebView(SwitchState state) {
        webView = new TabContentView(this);
        webView.initialize(viewListener, tabSettings, activity, state,
                longClickListener, webClient, headerStore,
                pageListener, cacheStore, tabStateStore, toolbarController);
    }

    private void saveSnapshot() {
        if (snapshot != null) {
            if (snapshotFileName.isEmpty()) {
                // The name is the MD5 hex of the page's original URL followed by a random integer
                // from 0 to 99999998 and ".png", so two tabs on the same URL still get different
                // files.
                snapshotFileName = DesCipher.md5HexOfString(webView.getWebViewOriginalUrl())
                        + String.valueOf(new Random().nextInt(99999999)) + ".png";
            }
            final String dir = getSnapshotDir();
            // The write runs on the IO thread and reads the snapshot field only when it runs, not
            // when it is posted.
            ThreadManager.postIo(new Runnable() {
                @Override
                public void run() {
                    FileUtils.saveBitmap(snapshot, dir, snapshotFileName);
                }
            });
        }
    }

    private String getSnapshotPath() {
        return getSnapshotDir() + snapshotFileName;
    }

    /**
     * 获取网页截图
     *
     * @return 快照
     */
    public Bitmap getSnapshot() {
        return loadSnapshot();
    }

    /**
     * webview是否可以进行后退
     *
     * @return 是否可以后退
     */
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public boolean canGoForward() {
        return webView.canGoForward();
    }

    public boolean isHomePage() {
        // In snapshot mode a null URL gives false, any URL other than the bundled home page gives
        // true, and the home page falls through to the page's fullscreen state. In live mode only
        // the fullscreen state counts.
        if (showingSnapshot) {
            String url = webView.getWebViewOriginalUrl();
            if (url != null) {
                if (!url.equals("file:///android_asset/html/home.html")) {
                    return true;
                }
                return webView.isPageFullscreen();
            }
            return false;
        } else {
            return webView.isPageFullscreen();
        }
    }

    public void clearSnapshots() {
        // Deletes the whole shared sub_image folder, so it removes the snapshot files of all tabs,
        // not just this one.
        String dir = getSnapshotDir();
        File f = new File(dir);
        FileUtils.delete(f);
    }

    public void goBack() {
        webView.goBack();
    }

    public void updateState(boolean b, String s) {
        webView.executeJavascript(b, s);
    }

    /**
     * 销毁webview,并删除图片
     */
    public void destroy() {
        webView.destroyWebView();

        // The null check matters because snapshot stays null if no capture was ever made.
        if (snapshot != null && !snapshot.isRecycled()) {
            snapshot.recycle();
        }

        // 进程退出不删除文件
        if (!ConfigManager.getInstance().isKillProcessFlag()) {
            // 保存tab则已存的文件不删除
            if (!ConfigManager.getInstance().isSaveTab()) {
                // The file is removed only when the process is not being killed and saving tabs is
                // off; otherwise it stays so the tab's preview can be restored later.
                deleteSnapshotFile();
            }
        }
        // After these are cleared, methods that use activity, tabManager or contentHolder without
        // a null check must not be called.
        activity = null;
        tabSettings = null;
        viewListener = null;
        toolbarController = null;
        tabManager = null;
        contentHolder = null;
    }

    /**
     * 夜间模式强制截取当前屏幕截屏
     */
    public void forceCaptureInNightMode() {
        Logger.logError("TabView", "forceCaptureScreenInNightMode");
        // Waits 500 ms on the UI thread before taking the synchronous capture, which also saves
        // the result to disk.
        ThreadManager.postUiDelayed(new Runnable() {
            @Override
            public void run() {
                loadSnapshot();
            }
        }, 500L);
    }

    /**
     * 获取标题
     */
    public String getTitle() {
        return webView != null ? webView.getPageTitle() : null;
    }

    /**
     * 获取源链接
     */
    public String getUrl() {
        return webView != null ? webView.getWebViewOriginalUrl() : null;
    }

    /**
     * 获取ico
     */
    public String getFavicon() {
        return webView != null ? String.format("%s/%s/%s", activity.getFilesDir().toString(), "icon", UrlUtils.getIconFileName(webView.getWebViewOriginalUrl())) : null;
    }

    /**
     * 获取WebView
     */
    public TabContentView getWebView() {
        return webView;
    }


    /**
     * 获取进度
     */
    public int getProgress() {
        return webView.getProgress();
    }

    /**
     * 获得当前WebTab的索引值
     */
    public int getTabIndex() {
        return tabIndex;
    }

    /**
     * 获得当前页面截图
     */
    public Bitmap getPreview() {
        // A cached bitmap is returned unchanged. When none exists, panel mode captures and saves
        // synchronously, while live mode only starts an asynchronous capture, so that call still
        // returns null.
        if (showingSnapshot) {
            if (snapshot == null) {
                snapshot = contentHolder.getScreenshotSync();
                saveSnapshot();
            }
        } else {
            if (snapshot == null) {
                refreshSnapshot();
            }
        }
        return snapshot;
    }

    /**
     * 获取显示标题
     */
    public String getDisplayTitle() {
        // Priority order: home page label in snapshot mode, then the stored initial title while an
        // initial URL is pending, then the live page title.
        if (showingSnapshot) {
            return activity.getString(R.string.home_page);
        } else if (hasInitialUrl()) {
            return initialTitle;
        } else {
            return webView.getPageTitle();
        }
    }

    public String getSnapshotFileName() {
        return snapshotFileName;
    }

    /**
     * 获取url
     */
    public String getDisplayUrl() {
        if (showingSnapshot) {
            // Snapshot mode shows no URL; otherwise the pending initial URL wins over the page's
            // own URL, as in getDisplayTitle.
            return "";
        } else if (hasInitialUrl()) {
            return initialUrl;
        } else {
            return webView.getWebViewOriginalUrl();
        }
    }

    /**
     * 刷新
     */
    public void reload() {
        if (showingSnapshot) {
            // Switches to live mode first. The page is reloaded only when it is the bundled home
            // page, and the web view is resumed in either case.
            showContent();
            String url = webView.getWebViewOriginalUrl();
            if (!TextUtils.isEmpty(url) && url.equals("file:///android_asset/html/home.html")) {
                webView.reload();
            }
            webView.resume();
        } else {
            webView.reload();
        }
    }

    public void goForward() {
        if (showingSnapshot) {
            showContent();
            String url = webView.getWebViewOriginalUrl();
            if (!TextUtils.isEmpty(url) && url.equals("file:///android_asset/html/home.html")) {
                webView.goBack();
            }
        } else {
            webView.goBack();
        }
    }

    /**
     * 不显示标签的暂停
     */
    public void resume() {
        Logger.logError("TabView", "showContent");
        // Only the flag and the web view change here; the panel and content visibilities stay as
        // they are until setActive or showContent updates them.
        showingSnapshot = true;
        webView.pause();
    }

    public boolean hasInitialUrl() {
        // True only between setInitialInfo with a non-empty URL and loadInitialUrl.
        return !TextUtils.isEmpty(initialUrl);
    }

    public void setInitialInfo(String initialTitle, String initialUrl) {
        this.initialTitle = initialTitle;
        this.initialUrl = initialUrl;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean isShowingSnapshot() {
        return showingSnapshot;
    }

    public void loadInitialUrl() {
        if (!TextUtils.isEmpty(initialUrl)) {
            webView.loadUrl(initialUrl, 0);
            // Clearing the URL ends the pending state, so the display getters switch to the live
            // page values and a second call only logs a warning.
            initialUrl = null;
        } else {
            Logger.logWarning("", "mInitialUrl is empty");
        }
    }

    /**
     * 自定义请求头加载data
     */
    public void loadUrlWithHeaders(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (webView != null) {
            webView.loadDataWithBaseUrl(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    public void loadUrl(String url, int reserve1) {
        webView.loadUrl(url, reserve1);
    }

    public void loadUrlWithParams(String orginalUrl, int reserve1, Map<String, String> additionalHttpHeaders) {
        webView.loadUrlWithHeaders(orginalUrl, reserve1, additionalHttpHeaders);
    }

    public void notifyShown() {
        if (tabManager == null)
            return;
        // Acts only for the tab whose index equals the manager's current tab id, and only when a
        // menu state exists.
        if (tabManager.getMenuState() != null && tabManager.getCurrentTabId() == tabIndex) {
            tabManager.getMenuState().onScrollTop();
        }
    }

    public void notifyHidden() {
        if (tabManager == null)
            return;
        if (tabManager.getMenuState() != null && tabManager.getCurrentTabId() == tabIndex) {
            tabManager.getMenuState().onScrollBottom();
        }
    }

    public void checkMemoryPressure() {
        if (tabManager == null)
            return;
        if (tabManager.getMenuState() != null && tabManager.getCurrentTabId() == tabIndex) {
            // Multiplies the content height by the scale and compares it with 1.2 times
            // AppEnv.memoryThreshold; for example, a threshold of 1000 triggers onScrollIdle only
            // above 1200.
            double currentMemory = webView.getWebView().getContentHeight() * webView.getWebView().getScale();
            if (currentMemory > AppEnv.memoryThreshold * 1.2) {
                tabManager.getMenuState().onScrollIdle();
            }
        }
    }

    public void clearCache() {
        webView.reload();
    }

    public void replaceSession(SwitchState session) {
        // The old web view is destroyed before the new one is built with the new session, and the
        // manager is then told to switch to this tab's index.
        webView.destroyWebView();
        pageSession = session;
        createWebView(session);
        tabManager.switchToTab(tabIndex);
    }

    public void onResume2() {
        Logger.logError("TabView", "onResume()");
        webView.resume();
    }

    public void evaluateScript(String script, ValueCallback<String> callback) {
        if (webView != null) {
            webView.evaluateJavascript(script, false, callback);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setZoom(int zoom) {
        webView.setTextZoom(zoom);
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    /**
     * 桌面模式加载图片
     */
    public void setDesktopMode(boolean enable) {
        webView.setLoadsImages(enable);
    }

    public void setTextSize(int textSize) {
        webView.setScreenTop(textSize);
    }

    public void setWebViewVisible(boolean visible) {
        if (webView != null) {
            webView.setSaveFormData(visible);
        }
    }

    public void setUserAgent(String userAgent) {
        if (webView != null) {
            webView.setUserAgent(userAgent);
        }
    }

    public void setSnapshotFileName(String fileName) {
        snapshotFileName = fileName;
        // The bitmap is read from "<sub_image folder>/<fileName>" on the IO thread, so snapshot
        // keeps its old value until that read finishes.
        ThreadManager.postIo(new Runnable() {
            @Override
            public void run() {
                snapshot = FileUtils.readBitmap(getSnapshotPath());
            }
        });
    }

    public void setActive(boolean value) {
        // When active, the mode decides which area is shown and the other is hidden, and live mode
        // also hands the web view's view to viewListener if it is still set. When inactive, both
        // areas are hidden.
        if (value) {
            if (showingSnapshot) {
                tabManager.setPanelVisibility(View.VISIBLE);
                tabManager.setContentVisibility(View.GONE);
            } else {
                tabManager.setContentVisibility(View.VISIBLE);
                tabManager.setPanelVisibility(View.GONE);
                if (viewListener != null) {
                    viewListener.onCustomViewShown(webView.getWebView().getView());
                }
            }
        } else {
            tabManager.setPanelVisibility(View.GONE);
            tabManager.setContentVisibility(View.GONE);
        }
    }

    public void showContent() {
        Logger.logError("TabView", "showContent");
        // Leaves snapshot mode: the live content area is shown and the panel is hidden.
        showingSnapshot = false;
        tabManager.setContentVisibility(View.VISIBLE);
        tabManager.setPanelVisibility(View.GONE);
    }

    public void onPause2() {
        Logger.logError("TabView", "onPause()");
        webView.pause();
    }


    public void scrollToTop() {
        webView.getWebView().getView().scrollTo(0, 0);
    }

    public void loadUrlAndShow(String url) {
        // 先加载地址,再显示状态
        webView.loadUrl(url, 0);
        // The load is started before the mode changes, so the content area becomes visible with
        // the new request already in progress.
        showContent();
    }

    public void release() {
        webView.destroyWebView();
    }
}
