/*
 * Runs the browser's main screen. It builds the views and controllers, hands them to the
 * TabViewManager singleton, and then reacts to callbacks from tabs, WebView clients, preference
 * changes, broadcasts and EventBus events. Startup in onCreate follows a fixed order: managers and
 * ad-block rules first, then views, WebView listeners, tab restoration and the launching intent,
 * so each step can use fields set by the earlier ones. Most incoming URLs from intents, menus and
 * search pass through openUrlByType, which picks a TabViewManager load mode. Shared state includes
 * the isResumed flag, which chooses between animated and immediate UI changes, and the static
 * sniffedResources map of media links found on each page.
 */
package com.velvotro.browser.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.MimeTypeMap;
import android.webkit.WebHistoryItem;
import android.webkit.WebIconDatabase;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.velvotro.browser.FeatureFlags;
import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.activity.help.HelpActivity;
import com.velvotro.browser.admob.InterstitialListener;
import com.velvotro.browser.base.LemonBaseActivity;
import com.velvotro.browser.bookmark.BookmarkManager;
import com.velvotro.browser.bookmark.BookmarkRefreshListener;
import com.velvotro.browser.callback.FullscreenCallbacks;
import com.velvotro.browser.callback.IndexedEventListener;
import com.velvotro.browser.callback.LoadEventListener;
import com.velvotro.browser.callback.MainMenuListener;
import com.velvotro.browser.callback.NavigationController;
import com.velvotro.browser.callback.PreferenceListener;
import com.velvotro.browser.callback.ProgressListener;
import com.velvotro.browser.callback.ScrollListener;
import com.velvotro.browser.callback.ScrollObserver;
import com.velvotro.browser.callback.SingleCallback;
import com.velvotro.browser.callback.StateListener;
import com.velvotro.browser.callback.StringPairListener;
import com.velvotro.browser.callback.WebErrorListener;
import com.velvotro.browser.callback.WebViewCallbacks;
import com.velvotro.browser.common.ui.CommonDialog;
import com.velvotro.browser.common.ui.FastBlur;
import com.velvotro.browser.config.ConfigKeys;
import com.velvotro.browser.config.SwitchState;
import com.velvotro.browser.cropedit.CropBitmapHolder;
import com.velvotro.browser.cropedit.CropEditActivity;
import com.velvotro.browser.dialog.FileChooser;
import com.velvotro.browser.download.OpenFileActivity;
import com.velvotro.browser.download.savedpage.SavedPageManager;
import com.velvotro.browser.env.AppEnv;
import com.velvotro.browser.homepage.customlogo.EditLogoView;
import com.velvotro.browser.homepage.sitelist.SiteManager;
import com.velvotro.browser.imagebrowse.ImageBrowseView;
import com.velvotro.browser.impl.AppExitHelper;
import com.velvotro.browser.impl.DownloadListenerImpl;
import com.velvotro.browser.impl.FullscreenVideoHandler;
import com.velvotro.browser.impl.MainMenuHandler;
import com.velvotro.browser.impl.NavArrowController;
import com.velvotro.browser.impl.ShareAction;
import com.velvotro.browser.impl.SiteShortcutActions;
import com.velvotro.browser.impl.TabViewOnLongClickListener;
import com.velvotro.browser.impl.WebViewClientImpl;
import com.velvotro.browser.library.rx.RxHelper;
import com.velvotro.browser.library.util.DeviceInfo;
import com.velvotro.browser.library.util.ListUtils;
import com.velvotro.browser.loginassistant.login.LoginSuccessDialog;
import com.velvotro.browser.manager.AdBlockServiceBinder;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.manager.JsInjector;
import com.velvotro.browser.manager.ListenerRegistry;
import com.velvotro.browser.manager.TabViewManager;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.push.SystemNewsListActivity;
import com.velvotro.browser.push.fb.FbNotifyPopup;
import com.velvotro.browser.setting.ClearDataActivity;
import com.velvotro.browser.setting.FontSizeDialog;
import com.velvotro.browser.setting.SettingActivity;
import com.velvotro.browser.sync.SyncManager;
import com.velvotro.browser.tabview.ContentFrame;
import com.velvotro.browser.tabview.TabContentView;
import com.velvotro.browser.tabview.TabScreenshotHelper;
import com.velvotro.browser.utils.BitmapUtils2;
import com.velvotro.browser.utils.BottomTipHelper;
import com.velvotro.browser.utils.ConfigWrapper;
import com.velvotro.browser.utils.CookieUtils;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.utils.DeviceUtils;
import com.velvotro.browser.utils.FileUtils;
import com.velvotro.browser.utils.Logger;
import com.velvotro.browser.utils.PermissionUtils;
import com.velvotro.browser.utils.PreferencesUtils;
import com.velvotro.browser.utils.SearchEngineIcons;
import com.velvotro.browser.utils.UrlUtils;
import com.velvotro.browser.vclibrary.bean.db.News;
import com.velvotro.browser.vclibrary.bean.events.BottomMenuNotifyBrowserEvent;
import com.velvotro.browser.vclibrary.bean.events.FbNotifyMsgEvent;
import com.velvotro.browser.vclibrary.bean.events.IntoImageBrowseEvent;
import com.velvotro.browser.vclibrary.bean.events.SyncBookmarkEvent;
import com.velvotro.browser.vclibrary.bean.events.VideoShareEvent;
import com.velvotro.browser.video.FullscreenVideoManager;
import com.velvotro.browser.video.VideoManager;
import com.velvotro.browser.video.share.ShareDialog;
import com.velvotro.browser.view.AddFavMenuView;
import com.velvotro.browser.view.AddressBarController;
import com.velvotro.browser.view.FindInPageBar;
import com.velvotro.browser.view.FullScreenController;
import com.velvotro.browser.view.ImageModeController;
import com.velvotro.browser.view.MultiWindowView;
import com.velvotro.browser.view.NightModeOverlay;
import com.velvotro.browser.view.SearchCallback;
import com.velvotro.browser.view.SearchFrame;
import com.velvotro.browser.view.ShareView;
import com.velvotro.browser.view.ToolbarController;
import com.velvotro.browser.view.ToolbarMenuView;
import com.velvotro.browser.ytbdownload.VideoModel;
import com.velvotro.business.search.view.QuickInputView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * 浏览器主Activity，管理WebView标签页、工具栏、搜索和全屏控制
 */
public class BrowserActivity extends LemonBaseActivity implements PreferenceListener, StringPairListener, LoadEventListener, WebErrorListener, BookmarkRefreshListener, IndexedEventListener, View.OnClickListener, SearchCallback {
    /**
     * Root layout of the screen. It runs deferred intent work through post, is the source bitmap
     * for the blurred tab-switcher background, and is watched by globalLayoutListener for height
     * changes caused by the soft keyboard.
     */
    private ViewGroup rootView;
    private View navigationBar;
    private View toolbarBottom;
    private ImageView suspensionWindowBtn;
    private View topMoreMenu;
    private RelativeLayout fbNotifyLayout;
    private ContentFrame contentFrame;
    private SearchFrame searchFrame;
    private EditLogoView editLogoView;
    private QuickInputView quickInputView;
    private TextView multiWindowSizeText;
    private View homeFrame;
    private ShareView shareView;
    private MultiWindowView multiWindowView;
    /**
     * Wraps the root view. Its view hosts the home page, so full-screen layout changes its margins
     * too, and the tab switcher animates it instead of contentFrame when the current tab is empty.
     */
    private TabScreenshotHelper tabViewContainer;
    /**
     * ListenerRegistry singleton obtained in initManagers. It receives the download, sniff, web,
     * long-click and tab listeners in initWebViewAndTabs, and onDestroy releases it and sets it to
     * null.
     */
    private ListenerRegistry webViewManager;
    private FullscreenCallbacks webChromeClient;
    private AddFavMenuView addFavMenuView;
    /**
     * Created in initWebViewAndTabs, so it is null during the earlier startup steps; that is why
     * loadAdBlockRules and several callbacks check it first.
     */
    private WebViewCallbacks webClient;
    private ToolbarMenuView toolbarMenuView;
    private NightModeOverlay nightModeHelper;
    private FullScreenController viewCoordinator;
    private View suspensionWindow;
    private ImageBrowseView imageBrowseView;
    private ImageModeController suspensionWindowHelper;
    /**
     * Holds the last string the title callback delivered for the current tab. onPageError uses it
     * as the title of sniffed media.
     */
    private String currentUrl;
    private FindInPageBar findInPageController;
    private AppExitHelper intentHandler;
    private ToolbarController toolbarController;
    private AddressBarController navigationBarController;
    /**
     * Becomes true only after a rule file has been found and the ad-block service bound, which
     * stops loadAdBlockRules from binding a second time.
     */
    private boolean adsInitialized = false;
    /**
     * Static map shared by every instance, keyed by the URL of the page that loaded the media.
     * Copy-on-write lists let readers iterate while new links are added.
     */
    public static Map<String, CopyOnWriteArrayList<VideoModel>> sniffedResources = new HashMap<>();
    /**
     * Blurred snapshot of the root view used as the tab-switcher background.
     * captureBlurredBackground replaces it, and onDestroy recycles it.
     */
    private Bitmap blurredBackground;
    /**
     * Scale applied to both axes before blurring. A root view 1080 pixels wide gives a bitmap of
     * roughly 76 pixels, which keeps the blur cheap.
     */
    private float blurScale = 0.07f;
    /**
     * Records whether the previous tab notification showed the empty home tab. onPairReceived uses
     * it to choose how the address bar comes back.
     */
    private boolean lastTabWasHome = true;
    public String defaultUrl = "";
    private BookmarkManager bookmarkManager;
    private AdBlockServiceBinder adBlocker;
    private boolean shareMenuVisible;
    private ScrollListener suspensionController;
    /**
     * Set true in onResume and false in onPause. Night mode, full screen and bookmark toasts
     * animate or show only while it is true.
     */
    private boolean isResumed;
    /**
     * True only for the first applyFullScreenLayout call during initViews, so the bars start in
     * place without animation. Every later call animates.
     */
    private boolean isInitialLayout = true;
    /**
     * Looks at each resource a page requests and records audio, video and m3u8 links under the
     * page's URL for later download or sharing.
     */
    @Override
    public void onPageError(WebView webView, String url) {
        try {
            String containerView = webView.getUrl();
            Logger.logMessage("onloadResource url: " + containerView);
            // Resources are grouped by the page's URL, so a WebView without a URL gives no key and
            // nothing is recorded.
            if (TextUtils.isEmpty(containerView)) {
                return;
            }
            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            // Only the MIME type guessed from the extension is checked, not the response. For
            // example, a link ending in .mp4 maps to a video type and qualifies, while a link with
            // no extension gets a null type and does not.
            boolean isMediaSource = mimeType != null && (mimeType.startsWith("video") || mimeType.startsWith("audio"));
            // Segments with the ts extension are excluded even when they map to a media type, so
            // the many pieces of a segmented stream are not listed one by one.
            if ("ts".equals(extension)) {
                isMediaSource = false;
            }
            // An m3u8 playlist is accepted by its extension alone, whatever the MIME lookup
            // returned. Because contains is used, any extension with m3u8 inside it also matches.
            boolean isM3U8 = extension.toLowerCase().contains("m3u8");
            if (isMediaSource || isM3U8) {
                VideoModel model = new VideoModel();
                model.downUrl = url;
                model.ext = extension;
                model.title = TextUtils.isEmpty(this.currentUrl) ? "default" : this.currentUrl;
                model.format = "...";
                // Any error during detection is caught and ignored below, so a bad resource URL
                // cannot interrupt the page callback.
                addVideoResource(containerView, model);
            }
        } catch (Throwable t) {
        }
    }
    /**
     * Adds a media link to the list for its page, creating the list on first use. A link whose
     * downUrl matches an existing entry is ignored. For example, two reports of the same mp4 URL
     * for one page leave a single entry. Only a new entry stores the list back in the map and
     * tells the address bar, with the flag set to true, that the page has changed.
     */
    public void addVideoResource(String str, VideoModel videoModel) {
        CopyOnWriteArrayList<VideoModel> arrayList = sniffedResources.get(str);
        if (arrayList == null) {
            arrayList = new CopyOnWriteArrayList<>();
        }
        boolean z = false;
        // The scan runs over the whole list without stopping at the first match. Stored entries
        // must have a non-null downUrl, because equals is called on them.
        for (VideoModel videoModel2 : arrayList) {
            if (videoModel2.downUrl.equals(videoModel.downUrl)) {
                z = true;
            }
        }
        if (!z) {
            arrayList.add(videoModel);
            sniffedResources.put(str, arrayList);
            Log.d("ssspolar", "==== " + str);
            refreshBookmarkIcon(str, true);
        }
    }
    /**
     * Passes each tab's loading progress on to webClient. It is given to TabViewManager during
     * initViews and reads webClient only when called, so it works once initWebViewAndTabs has
     * assigned it.
     */
    ProgressListener webViewListener = new ProgressListener() {
        @Override
        public void onProgressChanged(WebView webView, int i) {
            webClient.onProgressChanged(webView, i);
        }
    };

    JSONArray cachedJsonItems = new JSONArray();

    /**
     * 接收下载任务状态、下载文件类型统计和下载目录变更的广播
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The downloading flag is saved under the same key it arrived with, so it outlives
            // this activity, and then the toolbar dot is refreshed.
            if (TextUtils.equals(intent.getAction(), "com.velvotro.browser.action_has_downloading_task")) {
                boolean extra = intent.getBooleanExtra("HAS_DOWNLOADING_TASK", false);
                ConfigWrapper.putBoolean("HAS_DOWNLOADING_TASK", extra);
                ConfigWrapper.apply();
                updateDownloadIndicator(extra);
            } else if (TextUtils.equals(intent.getAction(), "com.velvotro.browser.action_add_download_statistics")) {
                String fn = intent.getStringExtra("DOWNLOAD_FILENAME");
                // Only the file name is passed on; reportDownloadType turns it into an analytics
                // label.
                reportDownloadType(fn);
            } else if (TextUtils.equals(intent.getAction(), "com.velvotro.browser.ACTION_DOWNLOAD_FOLDER_CHANGED")) {
                // The new download root replaces the stored one immediately. apply writes it
                // without waiting for the disk.
                ConfigWrapper.putString("key_down_root", intent.getStringExtra("key_down_root"));
                ConfigWrapper.apply();
            }
        }
    };
    /**
     * Maps the category FileUtils gives a file name to one analytics label per category. A
     * category other than the six listed is not logged. For example, doc files are reported under
     * the txt label and zip_file under the zip label.
     */
    private void reportDownloadType(String fileName) {
        String fileCategory = FileUtils.getFileCategory(fileName);
        switch(fileCategory) {
            case "video":
                com.velvotro.browser.analytics.UrlUtils.logPair("下载文件", "video文件");
                break;
            case "audio":
                com.velvotro.browser.analytics.UrlUtils.logPair("下载文件", "music文件");
                break;
            case "doc":
                com.velvotro.browser.analytics.UrlUtils.logPair("下载文件", "txt文件");
                break;
            case "zip_file":
                com.velvotro.browser.analytics.UrlUtils.logPair("下载文件", "zip文件");
                break;
            case "apk":
                com.velvotro.browser.analytics.UrlUtils.logPair("下载文件", "apk文件");
                break;
            case "image":
                com.velvotro.browser.analytics.UrlUtils.logPair("下载文件", "image文件");break;
        }

    }
    /**
     * 检查系统语言是否已更改，如更改则提示重启
     */
    private void checkSearchEngineChanged() {
        // Compares the current system language with the one saved on the previous run.
        // TextUtils.equals treats two nulls as equal, so a missing value on both sides counts as
        // unchanged.
        String language = DeviceInfo.getLanguage2();
        String lastRunLanguage = ConfigManager.getInstance().getLastRunLanguage();
        if (!TextUtils.equals(lastRunLanguage, language)) {
            if (ConfigManager.getInstance().isLanChangedRestart()) {
                showLanguageChangedDialog();
            }
            // The new language is saved whether or not the dialog was shown, so one change prompts
            // at most once.
            ConfigManager.getInstance().setLastRunLanguage(language);
        }
    }
    /**
     * 更新悬浮窗口按钮的显示状态，仅当URL符合条件时显示，其他情况隐藏
     *
     * @param url 当前页面URL
     */
    private void updateSuspensionButton(final String url) {
        // On a Facebook URL with the button off screen, the image-mode helper's onCancel is
        // called. On any other URL, a button that is showing is removed with GONE.
        if (UrlUtils.isFacebookUrl(url)) {
            if (!suspensionWindowBtn.isShown()) {
                suspensionWindowHelper.onCancel();
            }
        } else {
            if (suspensionWindowBtn.isShown()) {
                suspensionWindowBtn.setVisibility(View.GONE);
            }
        }
    }
    /**
     * 工具菜单可见时将其隐藏
     */
    private void hideToolbarMenu() {
        // Checks the view's own visibility rather than isShown, so the menu is also hidden when a
        // parent is what keeps it off screen.
        if (toolbarMenuView.getVisibility() == View.VISIBLE) {
            toolbarMenuView.hide2();
        }
    }
    /**
     * Toggles the bottom menu. initView runs only while the menu reports that it is not yet
     * initialized, so showing it again does not rebuild it.
     */
    private void toggleToolbarMenu() {
        if (toolbarMenuView.isShown()) {
            toolbarMenuView.hide2();
        } else {
            if (!toolbarMenuView.isInitialized()) {
                toolbarMenuView.initView();
            }
            toolbarMenuView.show();
        }
    }
    /**
     * Closes the activity for good after the user confirms in the exit dialog. The kill-process
     * flag is reset first.
     */
    private void exitApp() {
        ConfigManager.getInstance().setKillProcessFlag(false);
        if (!ConfigManager.getInstance().isHasOfferEnabled()) {
            // Unless the offer flag is set, every tab is stopped and the stored tab list is
            // cleared to an empty string.
            TabViewManager.getInstance().stopAllTabs();
            ConfigManager.getInstance().setTabList("");
        }
        // Pending UI runnables are dropped before finish so none of them runs against views that
        // are being torn down.
        ThreadManager.removeAllCallbacks();
        finish();
    }
    /**
     * 浏览器启动初始化：
     * 1. 管理器初始化
     * 2. 加载广告拦截规则
     * 3. 注册监听与同步事件
     * 4. 检查系统语言变化
     */
    private void initBrowser() {
        // initManagers must come first, because registerSyncEvents registers with bookmarkManager
        // and initViews later hands webViewManager to TabViewManager.
        initManagers();
        // Runs before webClient exists, so the ad-block binder reaches the client through the
        // WebViewClientImpl constructor in initWebViewAndTabs rather than through
        // setWebPageManager here.
        loadAdBlockRules();
        registerSyncEvents();
        // The legacy favicon database is opened only on Android 4.3 and earlier, in a private app
        // directory named icons.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            WebIconDatabase.getInstance().open(getDir("icons", Context.MODE_PRIVATE).getPath());
        }
        checkSearchEngineChanged();
    }
    /**
     * Dispatches an intent by its action. Most URL cases post openUrl to rootView so the load runs
     * later on the main thread, and each passes a type code that openUrlByType turns into a load
     * mode. The default branch sits in the middle of the switch, which does not change which case
     * matches. A null action does nothing.
     */
    private void handleIntent(Intent intent) {
        Logger.logError("BrowserActivity", "handleIntent");
        final String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case "OPEN_HISTORY_OR_BOOKMARK_ITEM": {
                        // With no type extra the code is 0, which openUrlByType loads with the
                        // default mode 0.
                        final int fromType = intent.getIntExtra("com.velvotro.browser.BrowserActivity.type.from", 0);
                        final String goUrl = intent.getStringExtra("com.velvotro.browser.BrowserActivity.goto");
                        if (!TextUtils.isEmpty(goUrl)) {
                            rootView.post(new Runnable() {
                                @Override
                                public void run() {
                                    openUrl(goUrl, fromType);
                                }
                            });
                        }
                        break;
                    }
                    case "ACTION_OPEN_PRODUCT_ABOUT": {
                        final String goUrl = intent.getStringExtra("system_content_url");
                        if (!TextUtils.isEmpty(goUrl)) {
                            rootView.post(new Runnable() {
                                @Override
                                public void run() {
                                    // A product page never replaces a page the user is on: unless
                                    // the current tab is the empty home tab, a new tab is added
                                    // and shown first. Type 10 makes openUrlByType load it with
                                    // mode 13.
                                    if (!TabViewManager.getInstance().isCurrentTabEmpty()) {
                                        TabViewManager.getInstance().addTab(true);
                                        TabViewManager.getInstance().showContent();
                                    }
                                    openUrl(goUrl, 10);
                                }
                            });
                        }
                        break;
                    }
                    case "com.velvotro.browser.action_login_success_tip": {
                        final LoginSuccessDialog loginSuccessDialog = new LoginSuccessDialog(this);
                        loginSuccessDialog.show();
                        com.velvotro.browser.analytics.UrlUtils.logPair("账号", "首次登录导入书签展示");
                        // The login dialog closes itself after 3000 ms, and only then is the tip
                        // marked as shown in the config.
                        ThreadManager.postUiDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loginSuccessDialog.dismiss();
                                ConfigManager.getInstance().markLoginSuccessTip();
                            }
                        }, 3000);
                        break;
                    }
                    case "com.velvotro.browser.action_click_notification": {
                        String tpy = intent.getStringExtra("type");
                        if (tpy == null) {
                            return;
                        }

                        // Type 1 opens the news URL carried in the parcelable extra with type 8,
                        // and type 2 opens the system news list. Any other value does nothing.
                        switch (tpy) {
                            case "1":
                                News news = intent.getParcelableExtra("extra_news");
                                String url = news.getUrl();
                                openUrl(url, 8);
                                com.velvotro.browser.analytics.UrlUtils.logPair("新闻推送点击", url);
                                break;
                            case "2":
                                Intent systemNewsIntent = new Intent(this, SystemNewsListActivity.class);
                                startActivity(systemNewsIntent);
                                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                                com.velvotro.browser.analytics.UrlUtils.logPair("系统消息推送", "系统消息通知栏点击");
                                break;
                        }
                        break;
                    }
                    case "com.velvotro.browser.action.loadlink.from.mobonus": {
                        final String goUrl = intent.getStringExtra("com.velvotro.browser.BrowserActivity.goto");
                        if (!TextUtils.isEmpty(goUrl)) {
                            // The link is also stored so that when onErrorOccurred later receives
                            // code 23, it can broadcast the link back once and clear it.
                            ConfigWrapper.putString("MOBONUS_URL", goUrl);
                            ConfigWrapper.apply();
                            openUrl(goUrl, 7);
                        }
                        break;
                    }
                    case "com.velvotro.browser.action.loadlink.from.wifiguarder": {
                        final String goUrl = intent.getStringExtra("com.velvotro.browser.BrowserActivity.goto");
                        // The analytics event is logged even without a URL, using a fixed noUrl
                        // label.
                        com.velvotro.browser.analytics.UrlUtils.logPair("wifi卫士外链打开", TextUtils.isEmpty(goUrl) ? "noUrl" : goUrl);
                        if (!TextUtils.isEmpty(goUrl)) {
                            openUrl(goUrl, 9);
                        }
                        break;
                    }
                    case Intent.ACTION_WEB_SEARCH: {
                        try {
                            String query = intent.getStringExtra("query");
                            if (!TextUtils.isEmpty(query)) {
                                // Queries are cut to their first 200 characters; a 250-character
                                // query keeps characters 0 to 199.
                                if (query.length() > 200) {
                                    query = query.substring(0, 200);
                                }
                                if (TextUtils.isEmpty(query)) {
                                    return;
                                }
                                // The query becomes a URL for the current search engine. Type 5
                                // then logs the engine name before loading with mode 0.
                                final String searchUrl = SearchEngineIcons.getSearchUrl(query, this);
                                rootView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!TextUtils.isEmpty(searchUrl)) {
                                            openUrl(searchUrl, 5);
                                        }
                                    }
                                });
                            }
                        } catch (OutOfMemoryError outOfMemoryError) {
                        }
                        break;
                    }
                    case "gosetting":
                        startActivity(new Intent(this, SettingActivity.class));
                        com.velvotro.browser.analytics.UrlUtils.logPair("通知栏", "通知设置");
                        com.velvotro.browser.analytics.UrlUtils.logPair("通知栏", "通知唤醒应用");
                        break;
                    default:
                        // Any other action carrying the goto extra opens that URL. It goes into a
                        // new foreground tab unless the current tab is the empty home tab. This
                        // branch also handles launcher ACTION_MAIN intents.
                        if (intent.hasExtra("com.velvotro.browser.BrowserActivity.goto")) {
                            final int fromType = intent.getIntExtra("com.velvotro.browser.BrowserActivity.type.from", 0);
                            final String goUrl = intent.getStringExtra("com.velvotro.browser.BrowserActivity.goto");
                            if (!TextUtils.isEmpty(goUrl)) {
                                rootView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!TabViewManager.getInstance().isCurrentTabEmpty()) {
                                            TabViewManager.getInstance().createTab(true, true, false);
                                        }
                                        openUrl(goUrl, fromType);
                                    }
                                });
                            }
                        }
                        if (Intent.ACTION_MAIN.equals(action)) {
                            // Type 11 on a launcher intent is only counted for analytics; it opens
                            // nothing by itself.
                            if (11 == intent.getIntExtra("com.velvotro.browser.BrowserActivity.type.from", 0)) {
                                com.velvotro.browser.analytics.UrlUtils.logPair("桌面图标", "桌面附属图标点击");
                            }
                        }
                        break;
                    case "com.velvotro.browser.action_click_fb_notification":
                        Logger.logError("--MyLog--", "ACTION_CLICK_FB_NOTIFICATION接收");
                        String fbNumberMag = intent.getStringExtra("FB_NOTIFY_MEG_NUMBER");
                        if (!TextUtils.isEmpty(fbNumberMag)) {
                            // The Facebook notification counter goes down by one only when the
                            // extra's value equals the literal key string.
                            if (TextUtils.equals("FB_NOTIFY_MEG_NUMBER", fbNumberMag)) {
                                int fbNotifyNumber = ConfigManager.getInstance().getFbNotifyNumber();
                                ConfigManager.getInstance().setFbNotifyNumber(fbNotifyNumber - 1);
                            }
                        }

                        String fbUrl = intent.getStringExtra("fb_link");
                        Logger.logError("--MyLog--", "ACTION_CLICK_FB_NOTIFICATION==" + fbUrl);
                        List<TabViewManager.TabEntry> list = TabViewManager.getInstance().getTabEntries();
                        // With zero or one tab, the link opens in the current tab, or in a new tab
                        // when the current one shows a page. Without a link, a fixed Facebook
                        // mobile address is opened instead.
                        if (ListUtils.isEmpty(list) || list.size() == 1) {
                            if (!TabViewManager.getInstance().isCurrentTabEmpty()) {
                                TabViewManager.getInstance().addTab(true);
                            }
                            if (TextUtils.isEmpty(fbUrl)) {
                                openUrl("http://m.facebook.com", 0);
                            } else {
                                openUrl(fbUrl, 0);
                            }
                        } else {
                            // Scans every tab for a URL containing facebook.com. When several
                            // match, the last one in list order wins, because the loop keeps
                            // overwriting facebookTabIndex; tabs with ids 3 and 7 both on Facebook
                            // select tab 7.
                            hasFacebookTab = false;
                            for (int i = 0; i < list.size(); i++) {
                                TabViewManager.TabEntry tabEntry = list.get(i);
                                String containerView = TabViewManager.getInstance().getTabById(tabEntry.tabId).getUrl();
                                if (!TextUtils.isEmpty(containerView) && containerView.contains("facebook.com")) {
                                    hasFacebookTab = true;
                                    facebookTabIndex = tabEntry.tabId;
                                }
                            }
                            if (hasFacebookTab) {
                                // The matching tab is brought forward. It loads the notification
                                // link only when one was given; otherwise it keeps its current
                                // page.
                                TabViewManager.getInstance().selectTab(facebookTabIndex);
                                if (!TextUtils.isEmpty(fbUrl)) {
                                    TabViewManager.getInstance().getTabById(facebookTabIndex).loadUrl(fbUrl, 0);
                                }
                            } else {
                                if (!TabViewManager.getInstance().isCurrentTabEmpty()) {
                                    TabViewManager.getInstance().addTab(true);
                                }
                                if (TextUtils.isEmpty(fbUrl)) {
                                    openUrl("http://m.facebook.com", 0);
                                } else {
                                    openUrl(fbUrl, 0);
                                }
                            }
                        }


                        break;
                }

            }


    }
    /**
     * Working results of the Facebook tab scan in handleIntent. hasFacebookTab is reset before
     * each scan, and both are read only right after it.
     */
    private boolean hasFacebookTab;
    private int facebookTabIndex;
    /**
     * Handles the launching intent once during startup, after tabs are restored. The search action
     * opens the search frame, first adding a tab when the current one shows a page. Other actions
     * go through handleIntent. A missing intent or action does nothing.
     */
    private void handleStartIntent() {
        Intent intent = this.getIntent();
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        if ("search".equals(action)) {
            if (searchFrame != null) {
                Logger.logWarning("BrowserActivity", "onCreat..mAddressBarController != null");
                if (TabViewManager.getInstance() != null) {
                    if (!TabViewManager.getInstance().isCurrentTabEmpty()) {
                        TabViewManager.getInstance().addTab(true);
                    }
                }

                searchFrame.onItemAction(5, "", homeFrame);
            } else {
                Logger.logWarning("BrowserActivity", "onCreat..mAddressBarController = null");
            }
            com.velvotro.browser.analytics.UrlUtils.logPair("通知栏", "通知搜索");
            com.velvotro.browser.analytics.UrlUtils.logPair("通知栏", "通知唤醒应用");
        } else {
            handleIntent(intent);
        }
    }

    /**
     * 分享当前真实url
     */
    private void shareCurrentPage() {
        // A new ShareAction bound to rootView is attached on every call, and then the share menu
        // toggles: a visible menu is hidden, otherwise it is shown.
        shareView.setShareListener(new ShareAction(rootView));
        if (shareView.isShown()) {
            shareView.hideMenuOnly();
        } else {
            if (!shareMenuVisible) {
                shareMenuVisible = true;
            }
            shareView.showMenu();
        }
    }

    /**
     * 重置浏览器状态
     */
    private void resetBrowserState() {
        // Returns the page view to normal by closing the soft keyboard and the find-in-page bar at
        // once.
        hideInputMethod();
        findInPageController.hideNow();
    }



    /**
     * 初始化WebView、下载监听器和客户端实例
     */
    private void initWebViewAndTabs() {
        // Requires initViews to have run, since it reads navigationBarController,
        // findInPageController and rootView. adBlocker may still be null here when no rule file
        // existed.
        DownloadListenerImpl downloadListener = new DownloadListenerImpl();
        webClient = new WebViewClientImpl(this, adBlocker, toolbarScrollListener, navigationBarController.getController());
        ((WebViewClientImpl) webClient).setPageStartListener(findInPageController);
        // The activity itself receives this client's download and error callbacks; the errors
        // arrive in onErrorOccurred.
        webClient.setDownloadListener(this);
        webClient.setErrorListener(this);
        webViewManager.setDownloadListener(downloadListener);
        webViewManager.setSniffListener(webClient);
        // One FullscreenVideoHandler serves both as this activity's chrome callbacks and as the
        // registry's web listener.
        FullscreenVideoHandler videoHandler = new FullscreenVideoHandler(this);
        webChromeClient = videoHandler;
        webViewManager.setWebListener(videoHandler);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        // The screen size in pixels at this moment is passed to the long-press handler, and that
        // same instance also serves as the tab listener.
        TabViewOnLongClickListener longClickListener = new TabViewOnLongClickListener(this, widthPixels, heightPixels, rootView, shareListener);
        webViewManager.setLongClickListener(longClickListener);
        webViewManager.setTabListener(longClickListener);
    }

    /**
     * 更新WebView客户端的页面开始监听器
     */
    private void updateWebViewClientListener() {
        // Attaches findInPageController again as the client's page-start listener after tabs are
        // restored; initWebViewAndTabs set the same listener earlier.
        if (webClient instanceof WebViewClientImpl) {
            ((WebViewClientImpl) webClient).setPageStartListener(findInPageController);
        }
    }

    /**
     * Registers the activity with the config, tab and bookmark managers; onDestroy removes each
     * one. The bookmark sync subscription exists only on Android 7.0 and later and is bound to
     * this activity's lifecycle. Types 1 and 0 show success and failure toasts, 3 starts an online
     * sync and resets the sync state to 0, 2 syncs pending bookmarks, and 5 only records success.
     * Other types do nothing.
     */
    private void registerSyncEvents() {
        ConfigManager.getInstance().addListener(this);
        TabViewManager.getInstance().addListener(this);
        bookmarkManager.addListener(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            RxHelper.getInstance().observeWithLifecycle(SyncBookmarkEvent.class, this).subscribe(new io.reactivex.functions.Consumer<SyncBookmarkEvent>() {
                @Override
                public void accept(SyncBookmarkEvent syncBookmarkEvent) throws Exception {
                    switch (syncBookmarkEvent.type) {
                        case 1: {
                            CustomToast.getInstance().showPlainResText(R.string.sync_bookmark_success);
                            break;
                        }
                        case 0: {
                            CustomToast.getInstance().showPlainResText(R.string.sync_bookmark_failed);
                            break;
                        }
                        case 3: {
                            com.velvotro.browser.analytics.UrlUtils.logKeyValue("书签云同步", "自动云同步", "登录时书签同步");
                            ConfigManager.getInstance().setSyncResult("false");
                            BookmarkManager.getInstance().syncOnline(BrowserActivity.this, false);
                            SyncManager.getInstance().setSyncState(0);
                            break;
                        }
                        case 2: {
                            ConfigManager.getInstance().setSyncResult("true");
                            BookmarkManager.getInstance().syncPendingBookmarks();
                            break;
                        }
                        case 5: {
                            ConfigManager.getInstance().setSyncResult("true");
                            break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Creates and inflates the night-mode overlay the first time it is needed, so the view costs
     * nothing until night mode is switched.
     */
    private void ensureNightModeHelper() {
        if (nightModeHelper == null) {
            nightModeHelper = new NightModeOverlay(this, rootView);
            nightModeHelper.inflate();
        }
    }

    /**
     * In privacy mode, clears cookies, form data, HTTP auth credentials and saved passwords, and
     * pauses all tabs. It runs right after restoreTabs, so the restored tabs are the ones paused.
     * Each database store is cleared only when it reports data. An exception is logged, and the
     * steps after it are skipped.
     */
    private void clearPrivateDataIfNeeded() {
        if (ConfigManager.getInstance().isPrivacyMode()) {
            try {
                CookieUtils.clearCookies(getApplicationContext());
                TabViewManager.getInstance().pauseAllTabs();
                if (WebViewDatabase.getInstance(getApplicationContext()).hasFormData()) {
                    WebViewDatabase.getInstance(getApplicationContext().getApplicationContext()).clearFormData();
                }
                if (WebViewDatabase.getInstance(getApplicationContext()).hasHttpAuthUsernamePassword()) {
                    WebViewDatabase.getInstance(getApplicationContext().getApplicationContext()).clearHttpAuthUsernamePassword();
                }
                if (WebViewDatabase.getInstance(getApplicationContext()).hasUsernamePassword()) {
                    WebViewDatabase.getInstance(getApplicationContext().getApplicationContext()).clearUsernamePassword();
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }

    /**
     * Listens for the three download actions handled by downloadReceiver. onDestroy unregisters
     * it.
     */
    private void registerDownloadReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.velvotro.browser.action_has_downloading_task");
        filter.addAction("com.velvotro.browser.action_add_download_statistics");
        filter.addAction("com.velvotro.browser.ACTION_DOWNLOAD_FOLDER_CHANGED");
        // Android 13 and later require an export flag; NOT_EXPORTED keeps other apps from
        // delivering these actions to the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(downloadReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(downloadReceiver, filter);
        }
    }

    /**
     * 初始化所有视图组件及相关控制器
     */
    private void initViews() {
        // Snapshot of the image and night-mode settings taken once, so the menu starts with the
        // switch states in effect at launch.
        SwitchState cachedState = new SwitchState(
                ConfigManager.getInstance().isImageEnabled(),
                ConfigManager.getInstance().isNightMode());
        rootView = (ViewGroup) findViewById(R.id.root);
        toolbarMenuView = (ToolbarMenuView) findViewById(R.id.toolbar_menu_view);
        toolbarMenuView.setMenuListener(toolbarMenuListener, cachedState);
        toolbarMenuView.initView();
        toolbarBottom = findViewById(R.id.toolbar_bottom);
        // The toolbar controller needs the menu view found just above, and is created before any
        // controller that receives it.
        toolbarController = new ToolbarController(this, navigationListener, toolbarMenuView);
        multiWindowView = (MultiWindowView) findViewById(R.id.multi_window_view);
        addFavMenuView = (AddFavMenuView) findViewById(R.id.addfav_view);
        contentFrame = (ContentFrame) findViewById(R.id.content_frame);
        homeFrame = findViewById(R.id.home_frame);
        tabViewContainer = new TabScreenshotHelper(rootView);

        quickInputView = (QuickInputView) findViewById(R.id.quick_input);
        searchFrame = (SearchFrame) findViewById(R.id.search_frame);
        // The search frame is bound to the quick-input row before AddressBarController receives
        // it.
        searchFrame.bindControllers(this, quickInputView);

        // suspensionListener, passed here, shows and hides topMoreMenu when the address bar
        // reports enter or exit.
        navigationBarController = new AddressBarController(suspensionListener, this, contentFrame, searchFrame);
        navigationBarController.initViews();
        findInPageController = new FindInPageBar(this, this, contentFrame);
        navigationBarController.resetToolbar();
        findInPageController = new FindInPageBar(this, this, contentFrame);
        shareView = (ShareView) findViewById(R.id.share_view);
        shareView.setShareListener(new ShareAction(rootView));
        multiWindowSizeText = (TextView) findViewById(R.id.multiwindow_size);
        viewCoordinator = new FullScreenController(this);
        // Binding the toolbar, address bar and find bar lets setFullScreen hide and show all three
        // through one object.
        viewCoordinator.bind(toolbarController, navigationBarController, findInPageController);
        navigationBar = findViewById(R.id.browser_navigation_bar);
        suspensionController = new NavArrowController(this);
        editLogoView = (EditLogoView) findViewById(R.id.editlogo_view);
        fbNotifyLayout = (RelativeLayout) findViewById(R.id.rl_fb_notify_msg);
        fbNotifyLayout.setOnClickListener(this);

        topMoreMenu = findViewById(R.id.toolbar_top_more);
        topMoreMenu.findViewById(R.id.menu_add_bookmark).setOnClickListener(this);
        topMoreMenu.findViewById(R.id.menu_share_page).setOnClickListener(this);
        topMoreMenu.findViewById(R.id.menu_save_page).setOnClickListener(this);
        topMoreMenu.findViewById(R.id.menu_edit_img).setOnClickListener(this);
        topMoreMenu.findViewById(R.id.menu_search_page).setOnClickListener(this);
        statusBarHeight = DeviceUtils.getStatusBarHeight(this);
        // First call of applyFullScreenLayout. isInitialLayout is still true, so the bars move
        // without animation, and every view it touches is assigned above.
        applyFullScreenLayout(AppEnv.fullScreen);
        // Watches layout passes to hide the toolbar while the soft keyboard takes space; onDestroy
        // removes the listener.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        // Hands every controller and listener to TabViewManager, so this call must follow their
        // creation. webViewManager comes from initManagers, which runs earlier in initBrowser.
        TabViewManager.getInstance().initialize(webViewManager, ConfigManager.getInstance(), this,
                navigationBarController.getLoadingState(), toolbarScrollListener, searchFrame,
                suspensionController, tabSwitchListener, viewCoordinator, tabViewContainer, editLogoView,
                webViewListener, toolbarController);
        TabViewManager.getInstance().onCreate();
        // The button is looked up only after TabViewManager is initialized, so
        // toolbarScrollListener checks it for null before use.
        suspensionWindowBtn = (ImageView) findViewById(R.id.suspension_window_btn);
        suspensionWindow = findViewById(R.id.suspension_window);
        suspensionWindowHelper = new ImageModeController(this, suspensionWindowBtn, suspensionWindow);
        // The arrow controller gets the image-mode helper as its swipe callback.
        if (suspensionController instanceof NavArrowController) {
            ((NavArrowController)suspensionController).setSwipeCallback(suspensionWindowHelper);
        }
        imageBrowseView = (ImageBrowseView) findViewById(R.id.image_browse);
    }
    /**
     * Makes sure an ad-block rule file exists and binds the ad-block service. A failed copy from
     * assets is logged and leaves no rules. The service binds only when at least one of the two
     * files exists, and adsInitialized then prevents a second bind.
     */
    private void loadAdBlockRules() {
        if (!adsInitialized) {
            File dataDir = JuziApp.getAppContext().getFilesDir();
            File linuxRules = new File(dataDir, "rawAdblock.dat");
            File windowsRules = new File(dataDir, "winAdblock.dat");
            // A new install starts from the list shipped in the assets.
            if (!linuxRules.exists() && !windowsRules.exists()) {
                try {
                    FileUtils.copyAssetToFile(this, "rawAdblock.dat", linuxRules);
                } catch (IOException e) {
                    Logger.logException(e);
                }
            }
            boolean rulesExist = linuxRules.exists() || windowsRules.exists();
            if (rulesExist) {
                adBlocker = new AdBlockServiceBinder();
                adBlocker.bind(this);
                // webClient is still null when this runs from initBrowser, so this branch applies
                // only if the method runs after initWebViewAndTabs.
                if (webClient != null) {
                    webClient.setWebPageManager(adBlocker);
                }
                adsInitialized = true;
            }
        }
    }
    /**
     * True only while resumed, on the empty home tab, with the search frame not shown.
     * onFbNotifyMsgEvent uses it to show the popup on the home page.
     */
    private boolean isHomePageVisible() {
        if (!isResumed) {
            return false;
        }
        if (TabViewManager.getInstance() == null || !TabViewManager.getInstance().isCurrentTabEmpty()) {
            return false;
        }
        return searchFrame == null || !searchFrame.isShown();
    }

    /**
     * A square screen counts as portrait, since width must be strictly greater than height.
     */
    private boolean isLandscape() {
        return AppEnv.screenWidth > AppEnv.screenHeight;
    }


    /**
     * Shows the swipe-gesture tip once per process, tracked by AppEnv.helpTipShown, and also
     * records in the config that the guide has been shown. Closing the tip does nothing more; the
     * action button opens HelpActivity with a slide transition.
     */
    private void showSlidingHelpTip() {
        if (!AppEnv.helpTipShown) {
            ConfigManager.getInstance().markHelpGuideShown();
            String tipText = getResources().getString(R.string.help_sliding_type_tip);
            String actionText = getResources().getString(R.string.help_sliding_see);
            BottomTipHelper.addBottomTip(this, toolbarController.bottomTipLayout, new BottomTipHelper.BottomTipListener() {
                @Override
                public void onCloseClick(View v) {
                }
                @Override
                public void onSettingClick(View v) {
                    Intent intent = new Intent(BrowserActivity.this, HelpActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                }
            }, tipText, actionText);
            AppEnv.helpTipShown = true;
        }
    }
    /**
     * Reloads the current tab so the image setting takes effect, and refreshes the menu. The same
     * flag goes to setSavePasswords unchanged: true becomes true and false becomes false.
     */
    private void setImageEnabled(final boolean hide) {
        ThreadManager.postUi(new Runnable() {
            @Override
            public void run() {
                TabViewManager.getInstance().getCurrentTab().reload();
                toolbarMenuView.refreshFirstPageNightMode(hide);
                if (!hide) {
                    TabViewManager.getInstance().setSavePasswords(false);
                } else {
                    TabViewManager.getInstance().setSavePasswords(true);
                }
            }
        });
    }
    /**
     * Most recently loaded native ad, shown in the exit dialog; null until a load succeeds.
     */
    NativeAd nativeAd;

    /**
     * Loads a native ad for the exit dialog. Each new ad destroys the one it replaces before
     * taking its place.
     */
    private void loadNativeAd() {
        try {
            AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, "YOUR_NATIVE_AD_UNIT_ID");
            adLoaderBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    nativeAd = unifiedNativeAd;
                }
            });
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build();

            adLoaderBuilder.withNativeAdOptions(adOptions);
            // A failed load is ignored, so nativeAd keeps its previous value and the exit dialog
            // shows without an ad when it is null. Any exception while building the request is
            // also caught and ignored.
            adLoaderBuilder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }
            }).build().loadAd(new AdRequest.Builder().build());
        } catch (Throwable e) {}
    }

    /**
     * Applies the full-screen setting on the UI thread: the window flags, AppEnv.fullScreen, the
     * margins from applyFullScreenLayout, and then the bars, which animate only while the activity
     * is resumed.
     */
    private void setFullScreen(final boolean showing) {
        ThreadManager.postUi(new Runnable() {
            @Override
            public void run() {
                DeviceUtils.setFullScreen(BrowserActivity.this, showing);
                // The assignment updates the shared AppEnv flag that the scroll and layout
                // listeners read, and the local copy at the same time.
                boolean isFullScreen = AppEnv.fullScreen = showing;
                applyFullScreenLayout(isFullScreen);
                if (showing) {
                    viewCoordinator.hideBars(isResumed);
                } else {
                    viewCoordinator.showBars(isResumed);
                }
            }
        });

    }
    /**
     * While resumed, the overlay animates the switch and the brightness and tab colours change
     * only once it finishes. While paused, they change immediately. Night mode sets brightness to
     * 0.1, and day mode sets -1 to return control to the system.
     */
    private void setNightMode(final boolean isNightMode) {
        ThreadManager.postUi(new Runnable() {
            @Override
            public void run() {
                if (isNightMode) {
                    if(isResumed) {
                        ensureNightModeHelper();
                        nightModeHelper.switchToNightMode(new NightModeOverlay.NightModeListener() {
                            @Override
                            public void onModeSwitching() {
                            }
                            @Override
                            public void onModeSwitched() {
                                setCountBlocksUi(0.1f);
                                setNavigationVisible(true);
                            }
                        });
                    } else {
                        setCountBlocksUi(0.1f);
                        setNavigationVisible(true);
                    }
                } else {
                    if(isResumed) {
                        ensureNightModeHelper();
                        nightModeHelper.switchToDayMode(new NightModeOverlay.NightModeListener() {
                            @Override
                            public void onModeSwitching() {
                            }
                            @Override
                            public void onModeSwitched() {
                                setCountBlocksUi(-1);
                                setNavigationVisible(false);
                            }
                        });
                    } else {
                        setCountBlocksUi(-1);
                        setNavigationVisible(false);
                    }
                }
            }
        });
    }

    /**
     * Switches the tab switcher and the multi-window icon to privacy styling on the UI thread.
     */
    private void setPrivacyMode(final boolean isPrivacyMode) {
        ThreadManager.postUi(new Runnable() {
            @Override
            public void run() {
                multiWindowView.updatePrivacyMode(isPrivacyMode, true);
                toolbarController.setMultiWindowIcon(isPrivacyMode);
            }
        });
    }

    /**
     * Reloads only the current tab, so the video-download setting applies on the next load of
     * other tabs.
     */
    private void setVideoDownloadEnabled(final boolean flag) {
        ThreadManager.postUi(new Runnable() {
            @Override
            public void run() {
                TabViewManager.getInstance().getCurrentTab().reload();
            }
        });
    }
    /**
     * Shows or hides the unread-news dot on the toolbar and in the menu together.
     */
    private void setSystemNewsHint(final boolean flag) {
        ThreadManager.postUi(new Runnable() {
            @Override
            public void run() {
                toolbarController.setToolbarDotVisible(flag);
                toolbarMenuView.refreshUnreadMessages(flag);
            }
        });
    }


    /**
     * 打开指定类型的URL
     *
     * @param url  要打开的URL地址
     * @param type 打开类型（搜索结果、新闻、地址栏等）
     */
    private void openUrlByType(String url, int type, boolean ac) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Caller type codes map to TabViewManager load modes: 1 becomes 2, 2 becomes 1, 3 stays 3,
        // 10 becomes 13, and 5 to 9 plus any unknown code become 0. For example, a web search from
        // handleIntent uses type 5, which logs the engine name and loads with mode 0.
        switch (type) {
            case 1:
                TabViewManager.getInstance().openUrlInCurrent(url, 2);
                break;
            case 2:
                TabViewManager.getInstance().openUrlInCurrent(url, 1);
                break;
            case 3:
                TabViewManager.getInstance().openUrlInCurrent(url, 3);
                break;
            case 4:
                // Type 4 reuses the empty home tab; otherwise the URL opens in a new tab through
                // openUrl with false.
                if (TabViewManager.getInstance().isCurrentTabEmpty()) {
                    TabViewManager.getInstance().openUrlInCurrent(url, 4);
                } else {
                    TabViewManager.getInstance().openUrl(url, false);
                }
                break;
            case 5:
                com.velvotro.browser.analytics.UrlUtils.logPair("搜索引擎访问", SearchEngineIcons.getEngineName());
                TabViewManager.getInstance().openUrlInCurrent(url, 0);
                break;
            case 6:
                TabViewManager.getInstance().openUrlInCurrent(url, 0);
                break;
            case 8:
                TabViewManager.getInstance().openUrlInCurrent(url, 0);
                break;
            case 7:
           case 9:
                TabViewManager.getInstance().openUrlInCurrent(url, 0);
                break;

            case 10:
                TabViewManager.getInstance().openUrlInCurrent(url, 13);
                break;
            default:
                TabViewManager.getInstance().openUrlInCurrent(url, 0);
        }
    }
    /**
     * Shortcut for openUrlByType with its last argument set to false.
     */
    private void openUrl(String url, int type) {
        openUrlByType(url, type, false);
    }


    /**
     * 初始化浏览器核心组件（WebView、下载、标签页等）
     */
    private void initComponents() {
        // Order matters. Views come first because the WebView listeners read their controllers.
        // Tabs are restored after the listeners are registered. Privacy clearing pauses the
        // restored tabs. The launching intent runs last, so it opens into the restored tab set.
        initViews();
        initWebViewAndTabs();
        registerDownloadReceiver();
        TabViewManager.getInstance().restoreTabs();
        clearPrivateDataIfNeeded();
        handleStartIntent();
        PermissionUtils.onPermissionsCleared(this);
        updateWebViewClientListener();
        JsInjector.loadInjectInfos();
    }

    /**
     * Find-bar next passes true to webClient.onFullscreenChanged, and onPrevMatch passes false;
     * both then hide the soft keyboard.
     */
    @Override
    public void onNextMatch() {
        if (webClient != null) {
            webClient.onFullscreenChanged(true);
        }
        hideInputMethod();
    }

    @Override
    public void onStringChanged(String key, String value) {
        // Only search_key_changed is handled, by passing the value to the search frame; key must
        // be non-null.
        if (key.equals("search_key_changed")) {
            searchFrame.setSearchKey(value);
        }
    }

    /**
     * Index events from other components load their URL through the same type mapping as intents.
     */
    @Override
    public void onEvent(int type, String url, boolean ac) {
        openUrlByType(url, type, ac);
    }

    @Override
    public void onSearchClosed() {
        // Closing the find-in-page search brings the address bar back at once and refreshes the
        // client's navigation state.
        navigationBarController.showNow();
        webClient.updateNavigation();
    }

    /**
     * Every change in the query restarts the search in the page. On Android 4.1 and later, only
     * the final result, once counting is done, updates the bar, and the active match is shown
     * counting from 1: ordinal 0 of 3 matches shows 1 of 3, and no matches shows 0 of 0.
     */
    @Override
    public void onSearchQueryChanged(String newQuery) {
        webClient.updateNavigation();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        webClient.findText(newQuery, new WebView.FindListener(){
            @Override
            public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
                if (isDoneCounting) {
                    findInPageController.updateResultCount(numberOfMatches == 0 ? 0 : activeMatchOrdinal + 1, numberOfMatches);
                }
            }
        });
        } else {
            webClient.findText(newQuery, null);
        }
    }
    @Override
    public void onPrevMatch() {
        if (webClient != null) {
            webClient.onFullscreenChanged(false);
        }
        hideInputMethod();
    }
    /**
     * Offers a restart after a language change. Cancel only closes the dialog.
     */
    public void showLanguageChangedDialog() {
        final CommonDialog commonDialog = new CommonDialog(this, getString(R.string.tips), getString(R.string.dialog_lanchanged_tip));
        commonDialog.setCancelButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.setOkButton(getString(R.string.dialog_lanchanged_restart), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                // The launch intent is wrapped in a one-shot PendingIntent and scheduled about 100
                // ms ahead with an RTC alarm. System.exit then ends the process, and the alarm
                // starts the app again in a fresh process.
                PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, mStartActivity, PendingIntent.FLAG_ONE_SHOT);
                AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                //alarmManager 可以定时执行操作
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
                System.exit(0);
            }
        });
        commonDialog.show();
    }
    /**
     * 检查是否需要显示应用评分对话框
     */
    private void checkShowRateDialog() {
        // Runs on every onResume. Nothing happens when FeatureFlags.enableLogging is off or a
        // rating has already been given. Otherwise the stored counter goes up by one, and the
        // dialog appears when the count is a multiple of FeatureFlags.pageLimit; with a limit of
        // 5, that is the 5th, 10th and 15th resume.
        if (!FeatureFlags.enableLogging) {
            return;
        }
        boolean hasRate = PreferencesUtils.readBoolean("has_rate");
        if (hasRate) {
            return;
        }
        int count = PreferencesUtils.readInt("review_count");
        count++;
        PreferencesUtils.writeInt("review_count", count);
        if (count % FeatureFlags.pageLimit == 0) {
            showRateInDialog();
        }
    }
    /**
     * Second step for high ratings: asks the user to rate on the store.
     */
    private void showRateGooglePlayDialog() {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle(R.string.rate_gp);
        dialog.setContentLayout(R.layout.lg_dialog_rate_gp);
        dialog.setCancelButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOkButton(getString(R.string.rate_gp), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                // The store intent starts only when some app can handle the market scheme, so
                // devices without a store do nothing instead of failing.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });
        dialog.show();
    }
    /**
     * Toggles the add-to-favourites panel, binding its shortcut actions the first time. Opening it
     * also closes the keyboard and the top more-menu.
     */
    public void toggleAddFavMenu() {
        if (addFavMenuView.isShown()) {
            addFavMenuView.hide();
        } else {
            if (!addFavMenuView.isInitialized()) {
                addFavMenuView.bind(new SiteShortcutActions());
            }
            addFavMenuView.refreshState();
            hideInputMethod();
            addFavMenuView.show2();
            topMoreMenu.setVisibility(View.GONE);
        }
    }
    /**
     * Confirms a bookmark change with a toast, but only while the activity is in the foreground.
     */
    private void showBookmarkTip(boolean added) {
        if (isResumed) {
            if (added) {
                CustomToast.getInstance().showIconResText(R.string.add_bookmark_tips, R.drawable.address_bookmark_star_added);
            } else {
                CustomToast.getInstance().showPlainResText(R.string.delete_bookmark_tips);
            }
        }
    }
    /**
     * The receiver stores the flag before this runs; here the toolbar controller is only asked to
     * refresh its dot.
     */
    private void updateDownloadIndicator(boolean hasTasks) {
        if (toolbarController != null) {
            toolbarController.updateDotVisibility();
        }
    }
    /**
     * In-app rating dialog. OK with zero stars shakes the bar and leaves the dialog open. Any
     * other rating closes it and sets has_rate, which stops checkShowRateDialog for good. Only a
     * rating above 4 goes on to the store prompt, so 4.5 asks and 4 does not.
     */
    private void showRateInDialog() {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle(R.string.rate);
        dialog.setContentLayout(R.layout.lg_dialog_rate_in);
        final SimpleRatingBar ratingBar = (SimpleRatingBar) dialog.findViewById(R.id.ratingbar);
        dialog.setCancelButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOkButton(getString(R.string.rate), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float rating = ratingBar.getRating();
                if (rating == 0) {
                    Animation shake = AnimationUtils.loadAnimation(BrowserActivity.this, R.anim.shake);
                    ratingBar.startAnimation(shake);
                } else {
                    dialog.dismiss();
                    if (rating > 4) {
                        showRateGooglePlayDialog();
                    }
                    PreferencesUtils.writeBoolean("has_rate", true);
                }
            }
        });
        dialog.show();
    }
    /**
     * Hides the address bar's download button, posted to the UI thread.
     */
    public void hideDownloadButton() {
        ThreadManager.postUi(new Runnable() {
            @Override
            public void run() {
                navigationBarController.setDownloadButtonVisible(false);
            }
        });
    }

    /**
     * Sets the window's screen brightness override. 0.1 dims the screen for night mode, and -1
     * removes the override so the system setting applies again.
     */
    private void setCountBlocksUi(float brightness) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = brightness;
        getWindow().setAttributes(lp);
    }

    /**
     * Applies the night-mode flag to the current tab, refreshes background tabs, and updates the
     * menu's night-mode state.
     */
    private void setNavigationVisible(boolean show) {
        TabViewManager.getInstance().applyNightMode(show);
        TabViewManager.getInstance().refreshBackgroundTabs();
        toolbarMenuView.refreshNightMode(show);
    }
    /**
     * Tells the address bar the page URL has changed. The flag is true only when a new sniffed
     * media link caused the call.
     */
    private void refreshBookmarkIcon(String url, boolean suspensionWindowBtn) {
        navigationBarController.onPageUrlChanged(url, suspensionWindowBtn);
    }
    /**
     * 显示带原生广告的退出确认对话框
     */
    private void showExitDialogWithAd() {
        // Confirms exit in a dialog. The ad container is made visible and filled only when a
        // native ad has loaded. OK calls exitApp and Cancel closes the dialog. Any error building
        // the dialog is ignored, so back then does nothing.
        try {
            View viewLayout = LayoutInflater.from(this).inflate(R.layout.native_back_view, null);

            if (nativeAd != null) {
                FrameLayout frameLayout =
                        (FrameLayout) viewLayout.findViewById(R.id.native_ad_container);
                frameLayout.setVisibility(View.VISIBLE);
                NativeAdView adView = (NativeAdView) getLayoutInflater()
                        .inflate(R.layout.native_unified_main, null);
                populateNativeAdView(nativeAd, adView);
                frameLayout.addView(adView);

            }

            new AlertDialog.Builder(BrowserActivity.this)
                    .setTitle("").setView(viewLayout)
                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            BrowserActivity.this.exitApp();
                        }
                    }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        } catch (Throwable e) { }
    }
    /**
     * Passes the active state to the client's setCountBlocks; it does nothing when the client is
     * not a WebViewClientImpl.
     */
    private void setWebViewActive(boolean active) {
        if (webClient instanceof WebViewClientImpl) {
            ((WebViewClientImpl) webClient).setCountBlocks(active);
        }
    }
    /**
     * Shows the address bar's search icon only while the current history entry is a search-engine
     * results URL. Without a back-forward list, the icon keeps its state.
     */
    private void updateNavigationButtons() {
        if (webClient.getBackForwardList() != null) {
            WebHistoryItem currentItem = webClient.getBackForwardList().getCurrentItem();
            if (currentItem != null && SearchEngineIcons.isSearchEngineUrl(currentItem.getUrl())) {
                navigationBarController.setSearchIconVisibility(View.VISIBLE);
            } else {
                navigationBarController.setSearchIconVisibility(View.GONE);
            }
        }
    }
    /**
     * Opens the tab switcher over a freshly blurred snapshot. The empty home tab animates from the
     * home container and a page tab from contentFrame.
     */
    private void showMultiWindow() {
        Logger.logError("BrowserActivity", "multi tabview");
        captureBlurredBackground();
        if (TabViewManager.getInstance().isCurrentTabEmpty()) {
            multiWindowView.setup(TabViewManager.getInstance(), blurredBackground, isLandscape(),tabViewContainer.getView());
        } else {
            multiWindowView.setup(TabViewManager.getInstance(), blurredBackground, isLandscape(),contentFrame);
        }
        multiWindowView.show();
    }
    /**
     * 初始化配置、书签管理和WebView监听注册
     */
    private void initManagers() {
        // Gets the singletons the rest of startup depends on, and turns off the news-engine
        // notification setting.
        ConfigManager.getInstance().setNotifyNewsEngine(false);
        bookmarkManager = BookmarkManager.getInstance();
        webViewManager = ListenerRegistry.getInstance();
    }
    /**
     * While the top more-menu is open, any touch outside it closes the menu.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (topMoreMenu == null) {
            return super.dispatchTouchEvent(event);
        }
        if (topMoreMenu.isShown()) {
            Rect outRect = new Rect();
            topMoreMenu.getWindowVisibleDisplayFrame(outRect);
            int[] loc = new int[2];
            topMoreMenu.getLocationInWindow(loc);
            Rect outLoc = new Rect(loc[0], loc[1], loc[0] + topMoreMenu.getWidth(),loc[1] + topMoreMenu.getHeight());
            // Raw screen coordinates are tested against the menu's position in the window. A touch
            // outside hides the menu and returns false without dispatching, so the closing tap
            // does not reach the page below.
            if (!outLoc.contains((int)event.getRawX(), (int)event.getRawY())) {
                topMoreMenu.setVisibility(View.GONE);
                return false;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onLoadEvent(final String url, final int tabId, final boolean isLoading, final String origin) {
        // Events from background tabs are ignored; only the current tab updates the bars.
        if (tabId == TabViewManager.getInstance().getCurrentTabId()) {
            if (origin != null && !origin.equals("")) {
                // Only http and https origins update the bookmark star, so internal and file pages
                // leave it as it is.
                if (origin.startsWith("http") || origin.startsWith("https")) {
                    refreshBookmarkIcon(origin, false);
                }
            }
            ThreadManager.postUi(new Runnable() {
                @Override
                public void run() {
                    boolean isFullScreen = AppEnv.fullScreen;
                    // The address text changes only after loading stops, so intermediate redirects
                    // do not flash in the bar.
                    if (!isLoading) {
                        navigationBarController.onUrlChanged(url);
                    }
                    // Toolbar buttons reflect the home state and the back, forward and snapshot
                    // state of the current tab. Any error here is ignored.
                    try {
                        toolbarController.updateButtonStates(TabViewManager.getInstance().isCurrentTabEmpty(), TabViewManager.getInstance().getCurrentTab().canGoForward(),
                                TabViewManager.getInstance().getCurrentTab().canGoBack(), TabViewManager.getInstance().getCurrentTab().isShowingSnapshot());
                    } catch (Throwable e) {
                    }
                }
            });
            // Tab state is saved once a load finishes, not on every progress event.
            if (!isLoading) {
                TabViewManager.getInstance().scheduleSaveTabs();
            }
        }
    }
    /**
     * Handles integer preference changes on the UI thread. FONT_SIZE passes its value to
     * setTransitionSpeed, and SEARCH_ENGINE updates the engine icon in the search frame and the
     * address bar. Other keys have no effect.
     */
    @Override
    public void onIntChanged(String key, int value) {
        if (key.equals("FONT_SIZE")) {
            ThreadManager.postUi(new Runnable() {
                @Override
                public void run() {
                    TabViewManager.getInstance().setTransitionSpeed(value);
                }
            });
        } else if (key.equals("SEARCH_ENGINE")) {
            ThreadManager.postUi(new Runnable() {
                @Override
                public void run() {
                    if (searchFrame != null) {
                        searchFrame.refreshSearchEngineUI(value);
                    }
                    if (navigationBarController != null) {
                        navigationBarController.refreshSearchEngineIcon(value);
                    }
                }
            });
        } else {
            key.equals("AD_BLOCKED_COUNT");
        }
    }
    /**
     * Despite the listener name, the codes here report page events: 21 puts the callback URL in
     * the address bar as the title, and 22 is only logged.
     */
    @Override
    public void onErrorOccurred(int errorCode, final String callbackUrl) {
        switch (errorCode) {
            case 21:
                Logger.logError("BrowserActivity", "webview 开始加载网页回调=url" + callbackUrl);
                navigationBarController.setTitle(callbackUrl);
                break;

            case 22:
                Logger.logError("BrowserActivity", "webview 网页加载完成回调=url" + callbackUrl);
                break;

            // Code 23 sends the URL stored by the mobonus intent to the mobonus load action, then
            // clears it. Later codes send nothing until a new link is stored.
            case 23:
                String mobonusUrl = ConfigWrapper.getString("MOBONUS_URL", "");
                if (!TextUtils.isEmpty(mobonusUrl)) {
                    Intent intent = new Intent();
                    intent.setAction("com.mobonus.mobonus.action.load.page");
                    intent.putExtra("com.velvotro.browser.page.finished", mobonusUrl);
                    sendBroadcast(intent);
                    ConfigWrapper.putString("MOBONUS_URL", "");
                    ConfigWrapper.apply();
                }
                break;

            default:
                break;
        }
    }
    /**
     * Routes each boolean preference key to its handler. Unknown keys are ignored. HIDE_IM closes
     * the keyboard only while a find-in-page search is active.
     */
    @Override
    public void onBooleanChanged(final String key, final boolean value) {
        if (key.equals("ENABLE_IMG")) {
            setImageEnabled(value);
        } else if (key.equals("ENABLE_NIGHT_MODE")) {
            setNightMode(value);
        } else if (key.equals("PLUG_VIDEO_DOWNLOAD")) {
            setVideoDownloadEnabled(value);
        }else if (key.equals("ENABLE_FULL_SCREEN")) {
            setFullScreen(value);
        } else if (key.equals("PRIVACY_MODE")) {
            setPrivacyMode(value);
        } else if (key.equals("FCM_SYSTEM_NEWS_HINT_STATE")) {
            Logger.logError("BrowserActivity","FCM_有信息更新回调");
            setSystemNewsHint(value);
        } else if (key.equals(ConfigKeys.KEY_RELOAD_PAGE)) {
            // A reload request refreshes the search icon and the client's navigation state, then
            // closes the keyboard and the find bar.
            updateNavigationButtons();
            webClient.updateNavigation();
            resetBrowserState();
        } else if (key.equals("IS_AD_TOAST")) {
            setWebViewActive(value);
        } else if (key.equals("HIDE_IM")) {
            if (findInPageController != null && findInPageController.isSearching()) {
                hideInputMethod();
            }
        }
    }
    @Override
    public void onBookmarksRefreshed(final boolean added, final boolean showTip) {
        ThreadManager.postUi(new Runnable() {
            @Override
            public void run() {
                if (showTip) {
                    showBookmarkTip(added);
                }
            }
        });
    }
    /**
     * Runs the update check on every resume, using the activity stored in JuziApp.mainActivity
     * during onCreate.
     */
    public void checkAppUpdate(String url) {
        new com.vector.update_app.UpdateAppManager.Builder().setActivity(JuziApp.mainActivity).setUpdateUrl(url)
                .setHttpManager(new UpdateHttpClient(this)).build().update();
    }
    @Override
    public Intent getIntent() {
        return super.getIntent();
    }

    /**
     * Called when the current tab changes or its URL updates. It refreshes the tab count, toolbar
     * buttons, address bar, progress bar and Facebook button on the UI thread, while the tab save
     * is scheduled at once on the calling thread. Errors inside the UI update are ignored.
     */
    @Override
    public void onPairReceived(final String url, String title) {
        ThreadManager.postUi(new Runnable() {
            @Override
            public void run() {
                try {

                    if (url.startsWith("http") || url.startsWith("https")) {
                        Log.d("BrowserActivity", "[watch] notifyTabChanged : " + url);
                        refreshBookmarkIcon(url, false);
                    }
                    multiWindowSizeText.setText(String.valueOf(TabViewManager.getInstance().getTabCount()));
                    toolbarController.updateButtonStates(TabViewManager.getInstance().isCurrentTabEmpty(), TabViewManager.getInstance().getCurrentTab().canGoForward(),
                            TabViewManager.getInstance().getCurrentTab().canGoBack(), TabViewManager.getInstance().getCurrentTab().isShowingSnapshot());
                    // On the empty home tab the address bar is hidden and lastTabWasHome is set.
                    // On a page tab the bar returns, and coming from home shows only the address
                    // part.
                    if (TabViewManager.getInstance().isCurrentTabEmpty()) {
                        navigationBarController.hide();
                        lastTabWasHome = true;
                    } else {
                        boolean isFullScreen = AppEnv.fullScreen;
                        if (!isFullScreen) {
                            if (lastTabWasHome) {
                                navigationBarController.showAddressBarOnly();
                            } else {
                                navigationBarController.showAddressBarIfHidden(true);
                            }
                            // Progress of 100 or more means the page is loaded, so the progress
                            // bar hides; 60, for example, keeps it visible.
                            if (TabViewManager.getInstance().getCurrentTab().getProgress() >= 100) {
                                navigationBarController.hideProgressBar();
                            } else {
                                navigationBarController.showProgressBar();
                            }
                            Logger.logError("BrowserActivity", "get progress=" + TabViewManager.getInstance().getCurrentTab().getProgress());
                        }
                        navigationBarController.onUrlChanged(url);
                        lastTabWasHome = false;
                    }
                    String urlSB = TabViewManager.getInstance().getCurrentTab().getUrl();
                    updateSuspensionButton(urlSB);
                } catch (Throwable e) {
                }
            }
        });
        TabViewManager.getInstance().scheduleSaveTabs();
    }
    /**
     * Handles the top more-menu items and the Facebook message banner. Each action also closes the
     * top menu; the add-bookmark path does that inside toggleAddFavMenu.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_add_bookmark:
                toggleAddFavMenu();
                break;
            case R.id.menu_share_page:
                topMoreMenu.setVisibility(View.GONE);
                shareCurrentPage();
                CropBitmapHolder.recycle();
                com.velvotro.browser.analytics.UrlUtils.logPair("地址栏菜单", "分享网页");
                break;
            case R.id.menu_search_page:
                topMoreMenu.setVisibility(View.GONE);
                navigationBarController.hideNow();
                findInPageController.showNow();
                findInPageController.setSearching(true);
                com.velvotro.browser.analytics.UrlUtils.logPair("页面内查找", "页面内查找（地址栏更多菜单选项");
                break;
            case R.id.menu_edit_img:
                topMoreMenu.setVisibility(View.GONE);
                CropBitmapHolder.recycle();
                // A full-activity capture is handed over through CropBitmapHolder before
                // CropEditActivity starts, and the previous bitmap is recycled first.
                CropBitmapHolder.setBitmap(BitmapUtils2.captureActivityBitmap(this, true, true));
                Intent intent = new Intent(BrowserActivity.this, CropEditActivity.class);
                startActivity(intent);
                com.velvotro.browser.analytics.UrlUtils.logPair("地址栏菜单", "截屏涂鸦");
                break;
            case R.id.menu_save_page:
                String title = TabViewManager.getInstance().getCurrentTab().getTitle();
                SavedPageManager.savePage(BrowserActivity.this, TabViewManager.getInstance().getCurrentTab().getFavicon(), title);
                topMoreMenu.setVisibility(View.GONE);
                CropBitmapHolder.recycle();
                com.velvotro.browser.analytics.UrlUtils.logPair("地址栏菜单", "保存网页");
                break;
            case R.id.rl_fb_notify_msg:
                // Tapping the Facebook banner reloads the page and hides the banner, then falls
                // through to default, which also hides the top menu.
                TabViewManager.getInstance().getCurrentTab().reload();
                if (fbNotifyLayout.isShown()) {
                    fbNotifyLayout.setVisibility(View.GONE);
                }
                com.velvotro.browser.analytics.UrlUtils.logKeyValue("FB消息推送模块", "Facebook页面提示", "提示点击次数");
            default:
                topMoreMenu.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * After rotation, views that cache sizes are refreshed: the image browser adapter, the
     * Facebook button, quick input, toolbar, menu, share menu, tab-switcher scale, arrows, button
     * positions and the home container's scroll.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Logger.logWarning("BrowserActivity", "当前屏幕为横屏");
        } else {
            Logger.logWarning("BrowserActivity", "当前屏幕为竖屏");
        }
        if (imageBrowseView.isShown()) {
            imageBrowseView.getAdapter().notifyDataSetChanged();
        }
        String originUrl = TabViewManager.getInstance().getCurrentUrl();
        // On a Facebook page with the button hidden, the image-mode helper's onCancel runs;
        // otherwise the floating window is removed.
        if (originUrl != null && !suspensionWindowBtn.isShown() && UrlUtils.isFacebookUrl(originUrl)) {
            suspensionWindowHelper.onCancel();
        } else {
            suspensionWindow.setVisibility(View.GONE);
        }
        if (searchFrame != null) {
            searchFrame.resetQuickInput();
        }
        if (toolbarController != null) {
            toolbarController.onStop();
        }
        if ((toolbarMenuView != null) && toolbarMenuView.isInitialized()) {
            toolbarMenuView.onShown();
        }
        if (shareView != null) {
            shareView.onMenuHidden();
        }
        if (multiWindowView != null) {
            boolean landscape = isLandscape();
            multiWindowView.updateTabScale(landscape, blurredBackground);
        }

        if (suspensionController != null) {
            suspensionController.onScrollStart();
        }
        if (viewCoordinator != null) {
            viewCoordinator.updateButtonPosition();
        }
        if (tabViewContainer != null) {
            tabViewContainer.scrollToTop();
        }
    }
    /**
     * 截取根视图的缩略图并进行模糊处理
     */
    public void captureBlurredBackground() {
        // Draws the root view scaled down by blurScale in RGB_565, then blurs it with radius 4. A
        // 1080 by 2340 root becomes roughly 76 by 164 pixels before blurring. The elapsed time is
        // logged.
        blurredBackground = BitmapUtils2.getViewBitmapScaled(rootView, blurScale, blurScale, Bitmap.Config.RGB_565);
        long blurStart = System.currentTimeMillis();
        blurredBackground = FastBlur.blur(this, blurredBackground, 4);
        Logger.logError("BrowserActivity", "Blur time:" +String.valueOf(System.currentTimeMillis() - blurStart));
    }

    /**
     * Hides the address bar for callers outside this class.
     */
    public void hideTopBar() {
        navigationBarController.hide();
    }

    /**
     * Status bar height read once in initViews.
     */
    private int statusBarHeight;
    /**
     * Receives title updates from every tab. Only the current tab updates the address bar and
     * currentUrl. Any tab whose URL is bookmarked with exactly that URL gets its bookmark title
     * updated. The find bar closes, and the search icon is recomputed.
     */
    private TabContentView.TitleCallback tabSwitchListener = new TabContentView.TitleCallback() {
        @Override
        public void onTitleChanged(String url, int tabId) {
            if (TabViewManager.getInstance() == null || TabViewManager.getInstance().getCurrentTab() == null) {
                return;
            }
            if (tabId == TabViewManager.getInstance().getCurrentTabId()) {
                navigationBarController.setTitle(url);
                currentUrl = url;
            }
            String containerView = TabViewManager.getInstance().getTabById(tabId).getUrl();
            // The exact comparison keeps a bookmark from being renamed when containsUrl matched a
            // different stored form of the URL.
            if (!TextUtils.isEmpty(containerView) && bookmarkManager.containsUrl(containerView)
                    && TextUtils.equals(bookmarkManager.findBookmark(containerView).url, containerView)) {
                bookmarkManager.updateBookmark(url, containerView);
            }
            findInPageController.close2();
            updateNavigationButtons();
        }
    };
    /**
     * Lets the long-press handler and the main menu open the share menu through shareCurrentPage.
     */
    private SingleCallback shareListener = new SingleCallback() {
        @Override
        public void onCallback() {
            shareCurrentPage();
        }
    };
    /**
     * Fields initialize in source order, so shareListener above already exists when it is passed
     * here, and this handler is usable before onCreate runs.
     */
    private MainMenuListener toolbarMenuListener = new MainMenuHandler(this, shareListener);
    /**
     * Bottom toolbar actions. goBack and goForward navigate the current tab, close the menu,
     * refresh the search icon and pass false to setWebViewActive. zoomIn marks unread messages and
     * toggles the menu. zoomOut closes the current tab. reloadPage goes home or clears the home
     * panel. stopLoading opens the tab switcher.
     */
    private NavigationController navigationListener = new NavigationController() {
        @Override
        public void goBack() {
            TabViewManager.getInstance().goBack();
            webClient.updateNavigation();
            resetBrowserState();
            hideToolbarMenu();
            updateNavigationButtons();
            setWebViewActive(false);
        }
        @Override
        public void goForward() {
            TabViewManager.getInstance().goForward();
            if (!AppEnv.fullScreen) {
                navigationBarController.showAddressBarIfHidden(true);
            }
            hideToolbarMenu();
            updateNavigationButtons();
            setWebViewActive(false);
        }
        @Override
        public void zoomIn() {
            toolbarMenuView.refreshUnreadMessages(true);
            toggleToolbarMenu();
        }
        @Override
        public void zoomOut() {
            int closeIndex = TabViewManager.getInstance().getCurrentTabId();
            TabViewManager.getInstance().closeTab(closeIndex);
            hideToolbarMenu();
        }
        @Override
        public void reloadPage() {
            // Already on the empty home tab, the panel is cleared and a toast says so; otherwise
            // the current tab opens the home page and the address bar hides.
            if(TabViewManager.getInstance().isCurrentTabEmpty()) {
                TabViewManager.getInstance().clearTabPanel();
                CustomToast.getInstance().showPlainResText(R.string.already_on_home_page);
            } else {
                TabViewManager.getInstance().openHomePage();
                navigationBarController.hide();
            }
            hideToolbarMenu();
        }
        @Override
        public void stopLoading() {
            showMultiWindow();
            hideToolbarMenu();
            findInPageController.close2();
        }
    };
    /**
     * Scroll reactions of the page; nothing changes in full screen, where the bars stay hidden.
     */
    private ScrollObserver toolbarScrollListener = new ScrollObserver() {
        @Override
        public void onScrollChanged() {
        }
        @Override
        public void onScrollTop() {
            if (AppEnv.fullScreen) {
                return;
            }
            String originUrl = TabViewManager.getInstance().getCurrentUrl();
            // Reaching the top of a Facebook page shows the floating button, but only when the
            // album feature is available and the button has been looked up.
            if (originUrl != null && ConfigManager.getInstance().isAlbumAvailable() && suspensionWindowBtn != null && UrlUtils.isFacebookUrl(originUrl)) {
                suspensionWindowBtn.setVisibility(View.VISIBLE);
            }
        }
        @Override
        public void onScrollIdle() {
            if (AppEnv.fullScreen) {

            }
        }
        @Override
        public void onScrollBottom() {
            if (AppEnv.fullScreen) {
                return;
            }
            // Reaching the bottom toggles the address bar, unless a find-in-page search is active,
            // the content frame is hidden, or the home tab is showing.
            if (!findInPageController.isSearching() && contentFrame.isShown() && !TabViewManager.getInstance().isCurrentTabEmpty()) {
                navigationBarController.toggleAddressBar();
            }
        }
    };
    /**
     * Address-bar enter and exit events. Enter always hides the top more-menu, and exit toggles it
     * and makes it clickable.
     */
    private StateListener suspensionListener = new StateListener() {
        @Override
        public void onEnter() {
            if (topMoreMenu.isShown()) {
                topMoreMenu.setVisibility(View.GONE);
            }
        }
        @Override
        public void onExit() {
            if (topMoreMenu.isShown()) {
                topMoreMenu.setVisibility(View.GONE);
            } else {
                topMoreMenu.setVisibility(View.VISIBLE);
                topMoreMenu.setClickable(true);
            }
        }
    };
    /**
     * Hides the toolbar while the keyboard is open and brings it back when it closes, except in
     * full screen. With a 2000-pixel screen the threshold is 2000 * 4 / 5 = 1600, so a root of
     * 1100 pixels hides the toolbar and one of 1900 shows it. Layout passes while the content
     * frame is hidden change nothing.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (!contentFrame.isShown()) {
                return;
            }
            // 根布局高度明显小于屏幕高度时视为软键盘弹出
            if (rootView.getHeight() < AppEnv.screenHeight * 4 / 5) {
                if (toolbarController.isShown()) {
                    toolbarController.hideNow();
                }
            } else {
                if (!toolbarController.isShown() && !AppEnv.fullScreen) {
                    toolbarController.showNow();
                }
            }
        }
    };
    /**
     * Rearranges the content for full screen or normal mode. Full screen removes the top margins
     * of the page and home containers and collapses the navigation bar to height 0. Normal mode
     * places both containers above the bottom toolbar. Only the first call moves the bars without
     * animation; later calls animate, except that the toolbar skips animation while the activity
     * is paused.
     */
    private void applyFullScreenLayout(boolean fullScreen) {
        toolbarMenuView.refreshFullscreen(fullScreen);
        if (fullScreen) {
            RelativeLayout.LayoutParams contentLp = (RelativeLayout.LayoutParams) contentFrame.getLayoutParams();
            contentLp.topMargin = 0;
            contentFrame.setLayoutParams(contentLp);
            RelativeLayout.LayoutParams tabLp = (RelativeLayout.LayoutParams) tabViewContainer.getView().getLayoutParams();
            tabLp.topMargin = 0;
            tabViewContainer.getView().setLayoutParams(tabLp);
            if (isInitialLayout) {
                toolbarController.hideNow();
                navigationBarController.hideNow();
            } else {
                if (isResumed) {
                    toolbarController.hideAnimated();
                } else {
                    toolbarController.hideNow();
                }
                navigationBarController.hideAnimated();
            }
            RelativeLayout.LayoutParams navLp = (RelativeLayout.LayoutParams) navigationBar.getLayoutParams();
            navLp.height = 0;
            navigationBar.setLayoutParams(navLp);
        } else {
            RelativeLayout.LayoutParams contentLp = (RelativeLayout.LayoutParams) contentFrame.getLayoutParams();
            contentLp.addRule(RelativeLayout.ABOVE, R.id.toolbar_bottom);
            contentFrame.setLayoutParams(contentLp);
            RelativeLayout.LayoutParams tabLp = (RelativeLayout.LayoutParams) tabViewContainer.getView().getLayoutParams();
            tabLp.addRule(RelativeLayout.ABOVE, R.id.toolbar_bottom);
            tabViewContainer.getView().setLayoutParams(tabLp);
            if (isInitialLayout) {
                toolbarController.showNow();
                navigationBarController.showNow();
            } else {
                if (isResumed) {
                    toolbarController.show();
                } else {
                    toolbarController.showNow();
                }
                navigationBarController.show();
            }
        }
        // The tab switcher adjusts its status-bar inset to the same mode.
        if (multiWindowView != null) {
            multiWindowView.setStatusBarInset(fullScreen);
        }
        isInitialLayout = false;
    }
    /**
     * Back closes the topmost open layer first, in the order checked below: image browser, video,
     * full-screen video, search, menu, share menu, tab switcher, favourites panel, logo editing,
     * top menu and find bar. With none open, the empty home tab without history offers exit, and
     * any other state navigates back. Exceptions are logged so back never crashes the activity.
     */
    @Override
    public void onBackPressed() {
        try {
            if (imageBrowseView.isShown()) {
                imageBrowseView.reset();
            } else if (VideoManager.getInstance().isShowing()) {
                VideoManager.getInstance().dismiss();
            } else if (FullscreenVideoManager.getInstance().isFullscreen()) {
                FullscreenVideoManager.getInstance().exitFullscreen();
            } else if (searchFrame != null && searchFrame.isShown()) {
                searchFrame.hideSelf(true);
            } else if (toolbarMenuView != null && toolbarMenuView.isShown()) {
                toolbarMenuView.hide2();
            } else if (shareView != null && shareView.isShown()) {
                shareView.hideMenuOnly();
            } else if (multiWindowView != null && multiWindowView.isShown()) {
                multiWindowView.hide();
            } else if (addFavMenuView != null && addFavMenuView.isInitialized() && addFavMenuView.isShown()) {
                addFavMenuView.hide();
            } else if (editLogoView != null && editLogoView.isShown()) {
                editLogoView.exitEditMode();
            } else if (topMoreMenu != null && topMoreMenu.isShown()) {
                topMoreMenu.setVisibility(View.GONE);
            } else if (findInPageController != null && findInPageController.isShown()) {
                resetBrowserState();
            } else if (TabViewManager.getInstance() != null) {
                if (TabViewManager.getInstance().isCurrentTabEmpty()
                        && TabViewManager.getInstance().getCurrentTab() != null
                        && !TabViewManager.getInstance().getCurrentTab().canGoBack()) {
                    showExitDialogWithAd();
                } else {
                    setWebViewActive(false);
                    TabViewManager.getInstance().goBack();
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The activity registers itself in JuziApp.mainActivity before anything else, because
        // checkAppUpdate reads it from there.
        super.onCreate(savedInstanceState);
        JuziApp.mainActivity = this;
        setTheme(R.style.CustomThemeActionBarOverlay);
        setContentView(R.layout.activity_browser);
        cn.finalteam.okhttpfinal.OkHttpFinalConfiguration.Builder httpConfigBuilder = new cn.finalteam.okhttpfinal.OkHttpFinalConfiguration.Builder();
        // The HTTP client is configured before the managers that may issue requests.
        cn.finalteam.okhttpfinal.OkHttpFinal.getInstance().init(httpConfigBuilder.build());
        // EventBus registration enables the four Subscribe handlers below; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        initBrowser();
        initComponents();
        onAfterInit();
        loadNativeAd();
        // When the interstitial is dismissed, the downloads page opens, finishing what onMenuEvent
        // case 3 started.
        loadInterstitialAd(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new InterstitialListener() {
            @Override
            public void onAdDismissed() {
                super.onAdDismissed();
                toolbarMenuListener.openDownloads();
            }
        });
    }
    /**
     * 注销监听、释放各组件资源
     */
    @Override
    protected void onDestroy() {
        // Teardown undoes startup registrations: EventBus, pending runnables, the layout listener,
        // temp files, tab manager, registry, bookmark and config listeners, ad-block binding,
        // bitmaps and the download receiver. Most steps check for null, because onCreate may have
        // stopped early.
        Logger.logError("TabViewManager", "onDestroy");
        EventBus.getDefault().unregister(this);

        ThreadManager.removeAllCallbacks();
        try {
            // Removal errors are ignored, since rootView may not have been found.
            rootView.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
        } catch (Throwable t) {

        }
        FileUtils.clearTempFiles();
        FileUtils.clearPendingFileChooser();
        if (TabViewManager.getInstance() != null) {
            TabViewManager.getInstance().removeListener(this);
            TabViewManager.getInstance().destroy();
        }
        SiteManager.getInstance().setHistoryCache(null);
        if (webClient != null) {
            webClient.setLoadEventListener(this);
        }
        if (webClient != null) {
            webClient.removeErrorListener(this);
        }
        if (webClient != null) {
            webClient.onBackPressed();
        }
        if (webViewManager != null) {
            webViewManager.release();
            webViewManager = null;
        }
        if (bookmarkManager != null) {
            bookmarkManager.removeListener(this);
            bookmarkManager = null;
        }
        if (multiWindowView != null) {
            multiWindowView.recycleBitmap();
        }
        if (viewCoordinator != null) {
            viewCoordinator.unregister();
        }
        ConfigManager.getInstance().removeListener(this);
        if (adBlocker != null) {
            adBlocker.unbind(this);
        }
        if (tabViewContainer != null) {
            tabViewContainer.release();
        }
        if (toolbarMenuView != null) {
            toolbarMenuView.release();
        }
        if (toolbarController != null) {
            toolbarController.onStart();
        }
        if (shareView != null) {
            shareView.hideMenuOnly();
        }
        if (blurredBackground != null && !blurredBackground.isRecycled()) {
            blurredBackground.recycle();
        }
        if (downloadReceiver != null) {
            try {
                unregisterReceiver(downloadReceiver);
            } catch (Throwable ignored) {
            }
        }

        if (searchFrame != null) {
            searchFrame.refreshSuggestions();
        }
        super.onDestroy();
    }
    /**
     * Request code 12 belongs to the file chooser: the pending chooser gets the result and is then
     * cleared, so a second result finds none.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12) {
            FileChooser fileChooser = FileUtils.getFileChooser();
            if (fileChooser != null) {
                fileChooser.onActivityResult(requestCode, resultCode, data);
                FileUtils.clearPendingFileChooser();
            }
        }
    }
    /**
     * Bottom-menu actions delivered on the main thread. Every case ends by hiding the menu, except
     * that cases 1 and 17 return early on the empty home tab with the menu left open. Case 3 shows
     * a loaded interstitial, whose dismissal opens downloads; otherwise downloads open directly.
     * Case 13 flips the stored full-screen flag, and the change then arrives through
     * onBooleanChanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMenuEvent(BottomMenuNotifyBrowserEvent event) {
        switch (event.getMenu()) {
            case 1:
                if(TabViewManager.getInstance().isCurrentTabEmpty()) {
                    return;
                }
                toggleAddFavMenu();
                break;
            case 2:
                toolbarMenuListener.openBookmarks();
                break;
            case 3:
                if(isInterstitialAdLoaded()) {
                    showInterstitialAd(this);
                } else {
                    toolbarMenuListener.openDownloads();
                }
                break;
            case 4:
                String title = TabViewManager.getInstance().getCurrentTab().getTitle();
                SavedPageManager.savePage(BrowserActivity.this, TabViewManager.getInstance().getCurrentTab().getFavicon(), title);
                topMoreMenu.setVisibility(View.GONE);
                CropBitmapHolder.recycle();
                com.velvotro.browser.analytics.UrlUtils.logPair("地址栏菜单", "保存网页");
                break;
            case 5:
                toolbarMenuListener.toggleDesktopMode();
                break;
            case 6:
                toolbarMenuListener.toggleImageMode();
                break;
            case 7:
                toolbarMenuListener.openSettings();
                break;
            case 8:
                toolbarMenuListener.showPrivacyDialog();
                break;
            case 9:
                topMoreMenu.setVisibility(View.GONE);
                toolbarMenuView.setVisibility(View.GONE);
                toolbarMenuView.hide2();
                CropBitmapHolder.recycle();
                CropBitmapHolder.setBitmap(BitmapUtils2.captureActivityBitmap(this, true, true));
                Intent intent = new Intent(BrowserActivity.this, CropEditActivity.class);
                startActivity(intent);
                com.velvotro.browser.analytics.UrlUtils.logPair("地址栏菜单", "截屏涂鸦");
                break;
            case 10:
                topMoreMenu.setVisibility(View.GONE);
                navigationBarController.hideNow();
                findInPageController.showNow();
                findInPageController.setSearching(true);
                com.velvotro.browser.analytics.UrlUtils.logPair("页面内查找", "页面内查找（地址栏更多菜单选项");
                break;
            case 11:
                toolbarMenuListener.dismissMenu();
                break;
            case 12:
                toolbarMenuListener.toggleNightMode();
                break;
            case 13:
                boolean isFullScreen = ConfigManager.getInstance().isFullScreen();
                ConfigManager.getInstance().setFullScreen(!isFullScreen);
                break;
            case 14:
                startActivity(new Intent(this, ClearDataActivity.class));
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                break;
            case 15:
                toolbarMenuListener.dismissMenu();
                break;
            case 16:
                toolbarMenuListener.openAdBlockSettings();
                break;
            case 17:
                if (TabViewManager.getInstance().isCurrentTabEmpty()) {
                    return;
                }
                FontSizeDialog fontDialog = new FontSizeDialog(this);
                fontDialog.show();
                break;
            default:
                break;
        }
        toolbarMenuView.hide2();
    }
    /**
     * 处理FB消息通知事件：
     * 应用在前台时，根据当前界面弹出提示或在Facebook页面内显示提醒；
     * 应用在后台时直接弹出通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFbNotifyMsgEvent(FbNotifyMsgEvent event) {
        // Events missing a type or a link are dropped. The type is counted even when the link is
        // missing.
        if (event == null) return;
        final String fbNotifyType = event.getFbNotifyType();
        if (TextUtils.isEmpty(fbNotifyType)) return;
        FbNotifyPopup.getInstance().trackMessageType(fbNotifyType);
        final String fbLink = event.getUrl();
        if (TextUtils.isEmpty(fbLink)) return;
        boolean appInfo = ConfigManager.getInstance().isAppForeground();
        if (appInfo) {
            if (isHomePageVisible()) {
                try {
                    FbNotifyPopup.getInstance().show(this, true, fbNotifyType, fbLink);
                } catch (Exception e) {

                }
            } else {
                //当前激活的tab对应的链接
                String currentTabUrl = TabViewManager.getInstance().getCurrentTab().getUrl();
                // On a Facebook tab, a banner appears for FbNotifyPopup.autoDismissDelay and then
                // hides itself, unless the tab reports isEnabled, in which case the banner is
                // hidden. Other pages get the popup.
                if (!TextUtils.isEmpty(currentTabUrl) && currentTabUrl.contains("facebook.com")) {
                    if (TabViewManager.getInstance().getCurrentTab().isEnabled()) {
                        fbNotifyLayout.setVisibility(View.GONE);
                    } else {
                        fbNotifyLayout.setVisibility(View.VISIBLE);
                        com.velvotro.browser.analytics.UrlUtils.logKeyValue("FB消息推送模块", "Facebook页面提示", "提示弹出次数");
                        ThreadManager.postUiDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fbNotifyLayout.setVisibility(View.GONE);
                            }
                        }, FbNotifyPopup.autoDismissDelay);
                    }
                } else {
                    try {
                        FbNotifyPopup.getInstance().show(this, true, fbNotifyType, fbLink);
                    } catch (Exception e) {

                    }
                }
            }
        } else {
            try {
                FbNotifyPopup.getInstance().show(this, false, fbNotifyType, fbLink);
            } catch (Exception e) {

            }
        }
    }
    /**
     * 处理图片浏览事件，加载更多时仅在浏览视图可见时追加图片
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntoImageBrowseEvent(IntoImageBrowseEvent event) {
        // Load-more events only extend a browser that is already visible. Any other event opens
        // the browser and adds the images.
        if (event.isLoadMore() && !imageBrowseView.isShown()) {
            return;
        }
        imageBrowseView.setVisibility(View.VISIBLE);
        imageBrowseView.appendImages(event.getImgs());
    }
    /**
     * 查看嗅探或下载或分享视频
     *
     * @param videoShareEvent 分享事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoShareEvent(VideoShareEvent videoShareEvent) {
        // Every video share event opens ShareDialog for the event's URL with mode 1.
        handleVideoShare(videoShareEvent);
    }
    private void onAfterInit() {
    }
    public void handleVideoShare(VideoShareEvent videoShareEvent) {
        new ShareDialog(this, videoShareEvent.getUrl(), 1).show();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // isResumed is cleared first, so later UI changes skip animations while paused. Video
        // pauses, all tabs stop, and false goes to setWebViewActive.
        isResumed = false;
        VideoManager.getInstance().pause(this);
        TabViewManager.getInstance().stopAllTabs();
        setWebViewActive(false);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results go to PermissionUtils before the default handling.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    @Override
    protected void onResume() {
        // Each resume may show the gesture tip, checks for updates, resumes video and the current
        // tab, and counts toward the rating prompt.
        super.onResume();
        showSlidingHelpTip();
        checkAppUpdate("https://update.example/api_getSettingV4");
        isResumed = true;

        if (rootView != null) {
            // Posted so it runs after the resume finishes. A full-screen video forces landscape
            // again.
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    VideoManager.getInstance().resume(BrowserActivity.this);
                    if (FullscreenVideoManager.getInstance().isFullscreen()) {
                        BrowserActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }
            });
        }
        TabViewManager.getInstance().resumeCurrentTab();
        PermissionUtils.onPermissionRationale(this);
        setWebViewActive(true);
        checkShowRateDialog();

    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onStop() {
        if (webClient != null) {
            webClient.reload();
        }
        // Search records still pending are flushed when the activity leaves the screen.
        if (searchFrame != null) {
            searchFrame.flushPendingRecords();
        }
        super.onStop();
    }
    /**
     * 处理Intent，包括URL打开、搜索、通知跳转等
     *
     * @param intent 待处理的Intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // Handles intents delivered to the running activity. The language check runs first. Open
        // layers are then closed so the new content is visible: menu, tab switcher, share menu,
        // dialog, search frame and logo editing. Saved pages and search have their own branches,
        // and the rest goes to handleIntent.
        Logger.logError("BrowserActivity", "onNewIntent");
        checkSearchEngineChanged();
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        try {
            if (toolbarMenuView != null) {
                toolbarMenuView.hide2();
            }
            if (multiWindowView != null) {
                multiWindowView.setVisibility(View.GONE);
            }
            if (shareView != null) {
                shareView.setVisibility(View.GONE);
            }
            if (intentHandler != null) {
                intentHandler.dismissDialog();
            }
            if (searchFrame != null) {
                searchFrame.hideSelf(false);
            }
            if (editLogoView != null) {
                editLogoView.restoreViews();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        if ("com.velvotro.browser.BrowserActivity.load.savedpage".equals(action)) {
            String filePath = intent.getStringExtra("com.velvotro.browser.BrowserActivity.type.load.savedpage.data");
            Logger.logError("BrowserActivity", "filePath:" + filePath);
            // The path comes from the intent, so anything outside the saved-page folder is
            // ignored.
            if (!isSavedPageFile(filePath)) {
                return;
            }
            // Before Android 4.4 the file's bytes are read and loaded as page data under its path;
            // later versions open it as a file URL.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                String data = new String(FileUtils.readFileBytes(new File(filePath)));
                TabViewManager.getInstance().loadUrl(filePath, data, 4,null,true);
            } else {
                //打开文件。
                TabViewManager.getInstance().openUrlInCurrent("file://" + filePath, 0);
            }
        } else if ("search".equals(action)) {
            if (searchFrame != null) {
                Logger.logWarning("BrowserActivity", "onNewIntent..");
                if (TabViewManager.getInstance() != null && !TabViewManager.getInstance().isCurrentTabEmpty()) {
                    TabViewManager.getInstance().addTab(true);
                }
                searchFrame.onItemAction(5, "", homeFrame);
            } else {
                Logger.logWarning("BrowserActivity", "onNewIntent..mAddressBarController==null");
            }
            com.velvotro.browser.analytics.UrlUtils.logPair("通知栏", "通知搜索");
        } else {
            handleIntent(intent);
        }
    }

    /**
     * Only a file inside the saved-page folder opens: the intent can come from another app.
     */
    private static boolean isSavedPageFile(String filePath) {
        // A null path or a failure while checking the directory returns false, so the page is not
        // opened.
        if (filePath == null) {
            return false;
        }
        try {
            return OpenFileActivity.isInsideDir(SavedPageManager.getSavedPageDir(), new File(filePath));
        } catch (IOException e) {
            return false;
        }
    }
}
