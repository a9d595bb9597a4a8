/*
 * Sets up shared state when any of the app's processes starts. onCreate configures the M3U8
 * downloader, stores the singleton and calls initComponents, which branches on the process name.
 * The main package process runs initApp on the logic thread, which loads config, works out
 * first-run and version-changed state, and queues data loading, crash upload and download-service
 * starts on worker threads. The ad-block, crash-handler and service processes get lighter config
 * setup. A process named with ":DownloadService" builds its HTTP client, download manager and
 * connectivity wiring synchronously, and registers a receiver that applies settings broadcast from
 * other processes.
 */
package com.velvotro.browser;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.m3u8down.M3U8Downloader;
import com.m3u8down.M3U8DownloaderConfig;
import com.m3u8down.OnM3U8DownloadListener;
import com.m3u8down.bean.M3u8DownloadItem;
import com.m3u8down.utils.M3u8Utils;
import com.velvotro.browser.admob.AppOpenAdManager;
import com.velvotro.browser.bookmark.BookmarkManager;
import com.velvotro.browser.callback.BooleanCallback;
import com.velvotro.browser.crashhandler.CrashHandler;
import com.velvotro.browser.crashhandler.CrashUploader;
import com.velvotro.browser.download.DownloadService;
import com.velvotro.browser.download_refactor.DownloadManager2;
import com.velvotro.browser.download_refactor.connectivity.ConnectivityDispatcher;
import com.velvotro.browser.download_refactor.database.DownloadDatabase;
import com.velvotro.browser.download_refactor.filename.FileNamePolicy;
import com.velvotro.browser.download_refactor.filename.WorkerExecutor;
import com.velvotro.browser.download_refactor.helper.DownloadCharsetHelper;
import com.velvotro.browser.download_refactor.adapter.DownloadFileHelper;
import com.velvotro.browser.env.AppEnv;
import com.velvotro.browser.homepage.sitelist.SiteManager;
import com.velvotro.browser.jni.NativeManager;
import com.velvotro.browser.library.rx.RxHelper;
import com.velvotro.browser.library.util.DeviceInfo;
import com.velvotro.browser.library.util.NetworkUtils;
import com.velvotro.browser.login.LoginAssistantManager;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.manager.SnifferPaths;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.shortcut.ShortcutManager;
import com.velvotro.browser.utils.BackgroundTask;
import com.velvotro.browser.utils.ConfigWrapper;
import com.velvotro.browser.utils.DeviceUtils;
import com.velvotro.browser.utils.DimensionUtils;
import com.velvotro.browser.utils.FileUtils;
import com.velvotro.browser.utils.KeyHelper;
import com.velvotro.browser.utils.Logger;
import com.velvotro.browser.utils.PreferencesUtils;
import com.velvotro.browser.utils.PrefsHelper;
import com.velvotro.browser.utils.PresetListHelper;
import com.velvotro.browser.utils.SearchEngineIcons;
import com.velvotro.browser.vclibrary.bean.events.GoBrowserActivityEvent;
import com.velvotro.browser.vclibrary.bean.login.UserAccountData;
import com.velvotro.browser.vclibrary.http.HttpClientProvider;
import com.velvotro.browser.vclibrary.imageloader.SiteConverter;
import com.velvotro.browser.vclibrary.network.api.SiteApi;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.UUID;

public class JuziApp extends MultiDexApplication {

    /**
     * Loaded from ConfigManager on the first getUserAccountData call and replaced by
     * setUserAccountData, so every caller in this process shares one copy.
     */
    private static UserAccountData cachedUserAccount;

    public static String defaultString = "";

    /**
     * Assigned in onCreate before initComponents runs. getAppContext dereferences it, so no code
     * may call getAppContext or getInstance before that point.
     */
    private static JuziApp instance;

    /**
     * Assigned in initApp and in the crash-handler and ":service" branches. bindSettingsManager
     * hands it to SearchEngineIcons, so it must be set before that call, which initApp does.
     */
    private ConfigManager manager;

    /**
     * Stays true until initApp copies the value from SnifferPaths, so processes that never run
     * initApp keep true.
     */
    public boolean isFirstRun = true;
    public static boolean appCreated;
    /**
     * True only when this is not a first run and the version name differs from the one stored at
     * the last run. It is computed in initApp.
     */
    private boolean deviceChanged = false;

    public boolean initialized = false;
    public static Activity mainActivity;
    public static boolean sessionFlagA = true;
    public static boolean sessionFlagB = true;
    /**
     * Number of started activities minus stopped ones. Only the 0→1 and 1→0 transitions change the
     * foreground flag in ConfigManager.
     */
    public int startedActivityCount = 0;

    /**
     * Starts the Mobile Ads SDK. The completion listener is empty, so no code waits for or reacts
     * to the initialization status.
     */
    private void initAds() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {

            }
        });
    }

    /**
     * Compares the current version name with the one saved at the last run; for example, stored
     * "1.2" and current "1.3" returns true. It must run before initApp writes the new version, or
     * it would always return false.
     */
    private boolean checkDeviceChanged() {
        String lastRunVersion = ConfigManager.getInstance().getLastRunVersion();
        String versionName = DeviceInfo.getVersionName(this);
        return !versionName.equals(lastRunVersion);
    }

    /**
     * Overwrites any stored id. initComponents calls it only when the stored value is empty, so
     * the id persists across launches.
     */
    public static void generateUuid() {
        String uuid = UUID.randomUUID().toString();
        PreferencesUtils.writeString("uuid", uuid);
    }

    public static JuziApp getInstance() {
        return instance;
    }

    public static final Context getAppContext() {
        return getInstance().getApplicationContext();
    }

    public static String getUuid() {
        return PreferencesUtils.readString("uuid");
    }

    public static String getGuid() {
        return getUuid();
    }

    /**
     * Returns whatever activity other code stored in mainActivity. It is null until something
     * assigns it.
     */
    public static Activity getCurrentActivity() {
        return mainActivity;
    }

    /**
     * If ConfigManager returns null, the cache stays null and the lookup repeats on the next call.
     */
    public static UserAccountData getUserAccountData() {
        if (cachedUserAccount == null) {
            cachedUserAccount = ConfigManager.getInstance().getUserAccount();
        }
        return cachedUserAccount;
    }

    /**
     * A null argument is ignored, so the cached account cannot be cleared through this method. A
     * non-null one updates both the cache and the persisted config.
     */
    public static void setUserAccountData(UserAccountData userData) {
        if (userData != null) {
            cachedUserAccount = userData;
            ConfigManager.getInstance().setUserAccount(userData);
        }
    }

    @TargetApi(17)
    private void initComponents() {
        // The uuid is ensured first, in every process, so later code that reads getUuid finds a
        // value.
        if (TextUtils.isEmpty(getUuid())) {
            generateUuid();
        }
        bypassUserManager();
        ThreadManager.init();
        ConfigWrapper.init();
        initPlayer();
        PrefsHelper.init(getAppContext());
        // Captured once so the posted runnable and the synchronous download-service check below
        // test the same name.
        final String processName = DeviceUtils.getProcessName();
        // The branching runs on the logic thread, so onCreate returns without waiting for initApp.
        // The exact package name is checked first, then substrings, and the first match wins. A
        // process matching none of them does nothing here.
        ThreadManager.postLogic(new Runnable() {
            @Override
            public void run() {
                if (processName.equals(getApplicationInfo().packageName)) {
                    initApp();
                } else if (processName.contains(":AdBlockService")) {
                    //AdBlockService的进程名包含改字段
                    NativeManager.loadNativeLibrary();
                    ConfigWrapper.initServiceConfig(getAppContext());
                } else if (processName.contains("crashhandler")) {
                    manager = ConfigManager.getInstance();
                } else if (processName.contains(":service")) {
                    Logger.logError("AutoRun", "Receiver");
                    ThreadManager.init();
                    ConfigWrapper.initServiceConfig(getAppContext());
                    manager = ConfigManager.getInstance();
                }
            }
        });

        // Runs synchronously, unlike the posted branches. The substring checks are case-sensitive,
        // so a ":DownloadService" process matches none of the posted branches and gets its setup
        // only here.
        if (processName.contains(":DownloadService")) {

            ConfigWrapper.init();

            // This process never runs initApp, so it builds its own HTTP provider the same way
            // initApp does and gives it to SiteApi.
            HttpClientProvider okHttpClientProvider = new HttpClientProvider(JuziApp.getInstance());
            okHttpClientProvider.initialize(getAppContext(), "https://api.service.example/");
            SiteApi.getInstance().setClientProvider(okHttpClientProvider);

            initScreenSize();

            SnifferPaths.getInstance().init();


            // The download manager is initialized before it is added as a connectivity listener
            // and before its helpers are registered.
            DownloadManager2.getInstance().init(getAppContext());
            FileNamePolicy.init();

            ConnectivityDispatcher.getInstance().init(getAppContext(), WorkerExecutor.getExecutor(0));
            ConnectivityDispatcher.getInstance().addListener(DownloadManager2.getInstance());
            DownloadManager2.getInstance().register(new DownloadFileHelper());
            DownloadManager2.getInstance().register(new DownloadCharsetHelper());

            // Registered only in the download-service process, so settings changed in the main
            // process reach this process through broadcasts.
            registerReceivers();
        }

        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator() {
            @Override
            public com.scwang.smartrefresh.layout.api.RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // The footer and header creators apply to every SmartRefreshLayout in the process,
                // both with a title text size of 20f.
                com.scwang.smartrefresh.layout.api.RefreshFooter refreshFooter = new ClassicsFooter(context).setTextSizeTitle(20f);
                return refreshFooter;
            }
        });

        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) ->
                new ClassicsHeader(context).setTextSizeTitle(20f));

    }

    /**
     * Copies touch slop, two dp sizes and several config flags into AppEnv statics, so UI code
     * reads fields instead of querying ConfigManager. It is called from initApp after
     * manager.initFields.
     */
    private void initAppEnv() {
        //触摸滑动阈值
        AppEnv.TOUCH_SLOP = ViewConfiguration.get(this)
                .getScaledTouchSlop();

        // Converted through DimensionUtils with this context, so the values follow the device
        // density at startup.
        AppEnv.DP_20_PX = DimensionUtils.dpToPx(this, 20.0F);
        AppEnv.DP_100_PX = DimensionUtils.dpToPx(this, 100.0F);


        AppEnv.SHOWN_LOGO_GUIDE = ConfigManager.getInstance().isShownLogoGuide();
        AppEnv.SAVE_CARD_NEWS_STATE = ConfigManager.getInstance().isSaveCardNewsState();
        AppEnv.FULL_SCREEN = ConfigManager.getInstance().isFullScreen();
        AppEnv.QUICK_SEARCH = ConfigManager.getInstance().isQuickSearch();
        AppEnv.SHOWN_SLIDE_GUIDE = ConfigManager.getInstance().isShownSlideGuide();
        AppEnv.SHOWN_HELP_GUIDE = ConfigManager.getInstance().isShownHelpGuide();
        AppEnv.SHOWN_EDIT_LOGO_GUIDE = ConfigManager.getInstance().isShownEditLogoGuide();

        //Tab页面视频下载提示状态
        AppEnv.SHOWN_VIDEO_DOWNLOAD_TIP = ConfigManager.getInstance().isShownVideoDownloadTip();
        //是否已经显示过升级提示
        AppEnv.SHOWN_UPDATE_APK_TIP = ConfigManager.getInstance().isShownUpdateApkTip();

        // On a first run the language is recorded. On a version change it is filled in only when
        // the stored value is empty, so an existing recorded language is never overwritten here.
        String language = DeviceInfo.getLanguage2();
        String lastRunLanaguage = ConfigManager.getInstance().getLastRunLanguage();
        if (JuziApp.getInstance().isFirstRun()) {
            // 第一次启动时记录语言
            ConfigManager.getInstance().setLastRunLanguage(language);
            // 第一次全新安装，默认关闭视频下载插件
            ConfigManager.getInstance().setPlugVideoDownload(false);
        }
        if (JuziApp.getInstance().isDeviceChanged()) {
            if (TextUtils.equals("", lastRunLanaguage)) {
                ConfigManager.getInstance().setLastRunLanguage(language);
            }

        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Runs on the IO thread through scheduleBackgroundInit, in this order: bookmarks, shortcut
        // config, preset list, album script, then the login assistant.
        BookmarkManager.getInstance().reloadLocalBookmarks();
        initConfigFile();
        loadPresetList();
        installAlbumScript();
        LoginAssistantManager.getInstance().init(this);
    }

    /**
     * 下载库回调成功后开启下载service
     */
    private void initDownloadListener() {
        // The database is initialized first, and DownloadService is started only when the load
        // callback reports success. A false result starts nothing, and the only-wifi flag is read
        // from config at callback time.
        DownloadDatabase.getInstance().init(this);
        DownloadDatabase.getInstance().setLoadCallback(new BooleanCallback(){
            @Override
            public void onResult(boolean isSuccess) {
                if (isSuccess){
                    Intent intent = new Intent(JuziApp.getInstance(), DownloadService.class);
                    intent.putExtra(
                            "key_only_wifi_download",
                            ConfigManager.getInstance().isOnlyWifiDownload()
                    );
                    JuziApp.getInstance().startService(intent);
                }
            }
        });
    }

    /**
     * 初始化网站列表
     */
    private void initSiteList() {
        // Default sites are loaded only until config marks the home sites as initialized. IO and
        // SQL failures are printed and startup continues without them.
        try {
            if (!ConfigManager.getInstance().isHomeSiteInited()) {
                SiteManager.getInstance().loadDefaultSites(DeviceInfo.getAdditionalInfo(getAppContext()),
                        DeviceInfo.getCountry2(),
                        DeviceInfo.getLanguage2());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过反射调用 UserManager.get(Context)，忽略所有异常
     */
    private void bypassUserManager() {
        // Calls the static UserManager.get with this application. Any Throwable is swallowed, so
        // startup continues on platforms where the method is missing or inaccessible.
        try {
            Method get = UserManager.class.getDeclaredMethod("get", Context.class);
            get.setAccessible(true);
            get.invoke(null, this);
        } catch (Throwable e) {
        }
    }


    /**
     * Runs before super.onCreate and before instance is set, so it must not use getInstance. The
     * listener is installed in every process.
     */
    private void initM3u8Downloader() {
        // Segments are saved under a "download" folder inside the app's external files directory.
        String dir = getExternalFilesDir("") + "/download";
        M3U8DownloaderConfig
                .build(this)
                .setSaveDir(dir)
                .setConnTimeout(10000)
                .setReadTimeout(10000)
                .setThreadCount(5)
                .setDebugMode(true);
        M3U8Downloader.getInstance().setOnM3U8DownloadListener(new OnM3U8DownloadListener() {

            // Runs on a new thread because merging and the database write block. The segments in
            // the URL's save directory are merged into filePath, then the row, progress and status
            // are updated. An IOException from the merge skips all of those updates, so the item
            // keeps its earlier status.
            private void saveCompletedTask(final M3u8DownloadItem item) {
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        try {
                            M3u8Utils.mergeToFile(M3u8Utils.getSaveDir(item.getUrl()), item.filePath);
                            ContentValues values = new ContentValues();
                            values.put("status", 200);
                            values.put("mimetype", "video/mp4");
                            values.put("file", item.filePath);
                            values.put("download_file", item.filePath);
                            // Stored in milliseconds since the epoch.
                            values.put("lastmod", System.currentTimeMillis());
                            File file = new File(item.filePath);
                            // The length is read after the merge, so a 5,000,000-byte merged file
                            // gives total_bytes 5,000,000 and progress of 5,000,000 out of
                            // 5,000,000.
                            long fileSize = file.length();
                            values.put("total_bytes", fileSize);
                            DownloadDatabase.getInstance().update(item.downloadId, values);
                            DownloadManager2.getInstance().updateProgress(
                                    item.downloadId,
                                    fileSize,
                                    fileSize,
                                    item.getSpeed()
                            );
                            DownloadManager2.getInstance().updateStatus(item.downloadId, 8, 0);
                        }catch (IOException e){
                            e.printStackTrace();
                        }
                    }
                }.start();
            }

            @Override
            public void onDownloadError(M3u8DownloadItem item, Throwable errorMsg) {
                super.onDownloadError(item, errorMsg);
                // Failures are reported to DownloadManager2 with status code 1001.
                DownloadManager2.getInstance().updateStatus(item.downloadId, 1001, 0);
            }

            @Override
            public void onDownloadItem(M3u8DownloadItem item, long itemFileSize, int totalTs, int curTs) {
                super.onDownloadItem(item, itemFileSize, totalTs, curTs);
                // Progress here is counted in segments, not bytes, for example 12 of 48 segments.
                // Only the completion step passes byte counts.
                DownloadManager2.getInstance().updateProgress(item.downloadId, curTs, totalTs, item.getSpeed());
            }

            @Override
            public void onDownloadPause(M3u8DownloadItem item) {
                super.onDownloadPause(item);
                DownloadManager2.getInstance().updateStatus(item.downloadId, 4, 0);
            }

            @Override
            public void onDownloadPending(M3u8DownloadItem item) {
                // Pending and progress events only call the base listener. DownloadManager2 is not
                // updated for them.
                super.onDownloadPending(item);
            }

            @Override
            public void onDownloadPrepare(M3u8DownloadItem item) {
                super.onDownloadPrepare(item);
                DownloadManager2.getInstance().updateStatus(item.downloadId, 2, 0);
            }

            @Override
            public void onDownloadProgress(M3u8DownloadItem item) {
                super.onDownloadProgress(item);
            }

            @Override
            public void onDownloadSuccess(M3u8DownloadItem item) {
                super.onDownloadSuccess(item);
                // The status is not changed here. saveCompletedTask sets it only after the merge
                // succeeds.
                saveCompletedTask(item);
            }
        });
    }

    private void initPlayer() {
        // The default network event producer is enabled before PlayerLibrary.init, and
        // initComponents calls this in every process.
        com.kk.taurus.playerbase.config.PlayerConfig.setUseDefaultNetworkEventProducer(true);
        com.kk.taurus.playerbase.config.PlayerLibrary.init(this);
    }

    private void initConfigFile() {
        File shortcutCfgFile = new File(ShortcutManager.shortcutDir + File.separator
                                        + "config");
        // Shortcuts are loaded only when the config file already exists in the shortcut directory.
        if (shortcutCfgFile.exists()) ShortcutManager.loadShortcuts();
    }

    /**
     * Each action maps to one setting. The boolean extras default to false, so a night-mode,
     * screen-lock or full-screen broadcast without its extra turns that feature off. An empty
     * download root is ignored.
     */
    private void registerReceivers() {

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (TextUtils.equals(action, "com.velvotro.browser.ACTION_NIGHT_MODE_CHANGED")) {
                    Logger.logWarning("APP", "ACTION_NIGHT_MODE_CHANGED");
                    boolean isNightMode = intent.getBooleanExtra("ENABLE_NIGHT_MODE", false);
                    ConfigManager.getInstance().setNightModeAsync(isNightMode);
                } else if (TextUtils.equals(action, "com.velvotro.browser.ACTION_SCREEN_LOCKED")) {
                    Logger.logWarning("APP", "ACTION_SCREEN_LOCKED");
                    boolean isScreenLocked = intent.getBooleanExtra("ENABLE_SCREEN_LOCK", false);
                    ConfigManager.getInstance().setScreenLock(isScreenLocked);
                } else if (TextUtils.equals(action, "com.velvotro.browser.ACTION_FULL_SCREEN_CHANGED")) {
                    Logger.logWarning("APP", "ACTION_FULL_SCREEN_CHANGED");
                    boolean isFullScreen = intent.getBooleanExtra("ENABLE_FULL_SCREEN", false);
                    ConfigManager.getInstance().setFullScreen(isFullScreen);
                } else if (TextUtils.equals(action, "com.velvotro.browser.ACTION_DOWNLOAD_FOLDER_CHANGED")) {
                    Logger.logWarning("APP", "ACTION_DOWNLOAD_FOLDER_CHANGED");
                    String key = intent.getStringExtra("key_down_root");
                    if (!TextUtils.isEmpty(key)) {
                        SnifferPaths.getInstance().setDownloadRoot(key);
                    }
                } else if (TextUtils.equals(action, "com.velvotro.browser.ACTION_DOWNLOAD_ONLY_WIFI")) {
                    Logger.logWarning("APP", "ACTION_DOWNLOAD_ONLY_WIFI");
                    // Without the extra, the current onlyWifi value is kept.
                    if (intent.hasExtra("key_only_wifi_download")) {
                        DownloadManager2.getInstance().onlyWifi = intent.getBooleanExtra(
                                "key_only_wifi_download",
                                true
                        );
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.velvotro.browser.ACTION_NIGHT_MODE_CHANGED");
        intentFilter.addAction("com.velvotro.browser.ACTION_SCREEN_LOCKED");
        intentFilter.addAction("com.velvotro.browser.ACTION_FULL_SCREEN_CHANGED");
        intentFilter.addAction("com.velvotro.browser.ACTION_DOWNLOAD_FOLDER_CHANGED");
        intentFilter.addAction("com.velvotro.browser.ACTION_DOWNLOAD_ONLY_WIFI");
        // RECEIVER_NOT_EXPORTED exists from API 33, and with it only broadcasts from this app
        // reach the receiver. Older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }
    }

    /**
     * The image mode's album script ships in the assets; the mode is offered once it is in place.
     */
    private void installAlbumScript() {
        File script = new File(ShortcutManager.filesDir + "vc-albumIns" + File.separator + "vc-albumIns.js");
        // The asset is copied only when the script is absent. Availability is set from existence
        // after the copy attempt, so a failed copy records false and the next launch tries again.
        if (!script.exists()) {
            try {
                FileUtils.copyAssetToFile(this, "vc-albumIns/vc-albumIns.js", script);
            } catch (IOException e) {
                Logger.logException(e);
            }
        }
        ConfigManager.getInstance().setAlbumAvailable(script.exists());
    }

    private void loadPresetList() {
        // The preset file name comes from the device's additional info, converted by SiteConverter
        // and sanitized by toFileName. That name is used both as the asset path and as the target
        // file in the files directory.
        String presetListName = SiteConverter.convert(DeviceInfo.getAdditionalInfo(this));
        presetListName = FileUtils.toFileName(presetListName);

        Logger.logError("sniper", "presetListName==" + presetListName);
        File customPresetListFile = new File(getFilesDir() + File.separator + presetListName);
        if (!customPresetListFile.exists()) {
            try {
                FileUtils.copyAssetToFile(this, presetListName, customPresetListFile);
            } catch (IOException e) {
                Logger.logException(e);
            }
        }
        // If both the existing file and the copy are missing, nothing is parsed and the native
        // query data is left uninitialized.
        if (customPresetListFile.exists()) {
            byte[] presetListData = FileUtils.readBytes(customPresetListFile);
            // Decoded with the platform default charset before the same JSON is passed to
            // PresetListHelper and to NativeManager.
            String presetListJSon = new String(presetListData);

            PresetListHelper.parse(presetListJSon);
            NativeManager.initNativeQueryData(0, presetListJSon);
        }
    }

    /**
     * 初始化屏幕尺寸
     */
    private void initScreenSize() {
        // Records the pixel size in the orientation current at call time. The value is not updated
        // on rotation here.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        AppEnv.SCREEN_WIDTH = dm.widthPixels;
        AppEnv.SCREEN_HEIGHT = dm.heightPixels;
        Logger.logWarning("sniper", "AppEnv.SCREEN_WIDTH == " + AppEnv.SCREEN_WIDTH);
    }

    private void bindSettingsManager() {
        SearchEngineIcons.setConfigManager(manager);
    }

    private void reportCrashes() {
        // Runs 3000 ms after startup on the network thread. If the device is offline at that
        // moment, nothing is uploaded until a later launch.
        ThreadManager.postNetworkDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NetworkUtils.isConnected(getAppContext())) {
                    return;
                }
                BackgroundTask uploader = new CrashUploader(null, null, getAppContext(), true);
                String crashesDir = FileUtils.getStorageDir().getPath();
                // The crash log and the extra log are uploaded together, both as paths under the
                // storage directory.
                uploader.execute(new String[]{crashesDir + CrashHandler.CRASH_LOG_PATH,
                                 crashesDir + CrashHandler.EXTRA_LOG_PATH});
            }
        }, 3000L);

    }

    private void scheduleBackgroundInit() {
        // Moves initData off the logic thread onto the IO thread, so initApp continues without
        // waiting for bookmarks or preset parsing.
        ThreadManager.postIo(new Runnable() {
            @Override
            public void run() {
                JuziApp.this.initData();
            }
        });
    }

    private void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Example: A starts (0→1, foreground true), B starts (1→2), A stops (2→1), B stops
                // (1→0, foreground false).
                if (startedActivityCount == 0) {
                    ConfigManager.getInstance().setAppForeground(true);
                }
                startedActivityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--startedActivityCount == 0)
                    ConfigManager.getInstance().setAppForeground(false);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    private void applyStoredSetting() {

        // A non-empty stored mcc replaces the DeviceInfo channel. TextUtils.isEmpty also treats
        // null as empty, so an unset value leaves the default.
        String mcc = ConfigManager.getInstance().getMcc();
        if (!TextUtils.isEmpty(mcc)) {
            DeviceInfo.setChannel(mcc);
        }
    }

    private void doNothing() {

    }


    /**
     * Meaningful only after initApp computes it. It stays false in other processes and on first
     * runs.
     */
    public boolean isDeviceChanged() {
        return deviceChanged;
    }

    public void initApp() {
        // With the usual data directory "/data", this becomes
        // "/data/data/com.velvotro.browser/databases/download_db".
        final String dbPath = "/data" + Environment.getDataDirectory().getAbsolutePath()
                              + "/com.velvotro.browser/databases/download_db";

        SnifferPaths.getInstance().init();
        // SnifferPaths must be initialized before it can report first-run state.
        isFirstRun = SnifferPaths.getInstance().isFirstRun();
        JuziApp.getInstance().isFirstRun = isFirstRun;
        applyStoredSetting();
        HttpClientProvider okHttpClientProvider = new HttpClientProvider(JuziApp.getInstance());
        okHttpClientProvider.initialize(getAppContext(), "https://api.service.example/");
        SiteApi.getInstance().setClientProvider(okHttpClientProvider);

        NativeManager.loadNativeLibrary();
        CrashHandler.getInstance().init(getAppContext());

        // static settings manager
        manager = ConfigManager.getInstance();
        // Fields are loaded before any read that follows: checkDeviceChanged, the version write
        // and initAppEnv.
        manager.initFields();

        // First-run installs leave deviceChanged false, so the service start below and the
        // language fill in initAppEnv apply only to upgrades.
        if (!JuziApp.getInstance().isFirstRun()) {
            deviceChanged = checkDeviceChanged();
        }
        try {
            // KeyHelper failures of any kind are swallowed so startup continues.
            KeyHelper.init(getAppContext());
        } catch (Throwable e) {
        }

        // Written after the comparison, so the next launch of the same version sees no change.
        manager.setLastRunVersion(DeviceInfo.getVersionName(getAppContext()));
        manager.setStartupFlag(false);

        // static database helpers for site browsing
        initSiteList();
        // async init -- db reloading
        // async init all logic staffs
        scheduleBackgroundInit();
        // report crashes if there exist
        reportCrashes();

        // The table check touches the database file, so it runs on the IO thread. The service
        // start is posted back to the UI thread.
        ThreadManager.postIo(new Runnable() {
            @Override
            public void run() {
                if (JuziApp.getInstance().isDeviceChanged() && FileUtils.tableExists(dbPath,
                                                                                           "table_download_info")) {
                    ThreadManager.postUi(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(JuziApp.getInstance(), DownloadService.class);
                            intent.putExtra(
                                    "key_only_wifi_download",
                                    ConfigManager.getInstance().isOnlyWifiDownload()
                            );
                            JuziApp.getInstance().startService(intent);
                        }
                    });
                }
            }
        });

        initScreenSize();
        initAppEnv();
        bindSettingsManager();
        doNothing();
        // DownloadService can receive several start intents in one launch: this first-run one, the
        // upgrade one above, and the one from the database-load callback.
        if (JuziApp.getInstance().isFirstRun()) {
            Logger.logError("sniper", "第一次启动");
            Intent intent = new Intent(JuziApp.getInstance(), DownloadService.class);
            intent.putExtra("isFirstRun", JuziApp.getInstance().isFirstRun());
            JuziApp.getInstance().startService(intent);
        }
        // Posted once the synchronous setup is done. initData may still be running on the IO
        // thread at this point.
        RxHelper.getInstance().post(new GoBrowserActivityEvent(1,
                                                               0));
        initDownloadListener();
    }

    public boolean isFirstRun() {
        return isFirstRun;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after the base context is attached, so classes in secondary dex files
        // can load before onCreate.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // Runs before instance is assigned. instance must be set before initComponents, which
        // calls getAppContext.
        initM3u8Downloader();
        super.onCreate();
        appCreated = true;
        instance = this;
        initComponents();
        initAds();
        registerActivityCallbacks();
        // The app-open ad manager observes activities and the process lifecycle only in the main
        // package process.
        if (getApplicationInfo().packageName.equals(DeviceUtils.getProcessName())) {
            AppOpenAdManager appOpenAdManager = new AppOpenAdManager();
            registerActivityLifecycleCallbacks(appOpenAdManager);
            ProcessLifecycleOwner.get().getLifecycle().addObserver(appOpenAdManager);
        }
    }

    @Override
    public void onTerminate() {
        // Clears pending work posted through ThreadManager. Android calls onTerminate only in
        // emulated process environments.
        ThreadManager.removeAllCallbacks();
        super.onTerminate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
}
