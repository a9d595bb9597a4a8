/*
 * Holds process-wide environment values as public static fields, most of them filled once by the
 * static initializer from the application's display metrics, system dimension resources, touch
 * configuration and stored config. Many values are written to two or three alias fields in one
 * chained assignment, so the aliases start equal but are separate fields that later writes can
 * change on their own. The initializer and the package name both go through the application
 * singleton, so that instance must exist when this class first loads. The flags declared after the
 * initializer are plain defaults that other code may change at run time.
 */
package com.velvotro.browser.env;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.manager.ConfigManager;

/**
 * App环境参数
 */
public class AppEnv {

    /**
     * A compile-time constant, so code guarded by it can be dropped by the compiler while it is
     * false.
     */
    public static final boolean DEBUG = false;

    // 包名
    public static final String packageName = JuziApp.getInstance().getPackageName();

    /**
     * Screen metrics are read from the display when the class loads.
     */
    public static int screenWidth;      // 屏幕宽度
    public static int screenHeight;     // 屏幕高度
    public static int densityDpi;       // 屏幕密度DPI
    public static int statusBarHeight;  // 状态栏高度
    public static int titleBarHeight;   // 标题栏高度
    public static int navBarHeight;     // 底部导航栏高度
    /**
     * Same initial value as screenWidth and sScreenWidth, set by one chained assignment in the
     * static initializer.
     */
    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;
    public static int sScreenWidth;
    public static int sScreenHeight;
    /**
     * Same value as navBarHeight, and 0 when the system defines no navigation bar dimension.
     */
    public static int navigationBarHeight;

    // 触摸滑动阈值
    public static int TOUCH_SLOP;
    /**
     * Equal to TOUCH_SLOP: the platform's touch slop in pixels, already scaled for this device's
     * density.
     */
    public static int touchSlop;
    public static int DP_20_PX;
    public static int DP_100_PX;
    // 边缘滑动区域宽度与前进后退手势距离
    public static int EDGE_WIDTH;
    public static int edgeWidth;
    public static int SWIPE_THRESHOLD;
    public static int swipeThreshold;
    // 页面内容高度超过该值(乘1.2)时释放内存
    public static int memoryThreshold;

    /**
     * Seeded from the stored full-screen setting; fullScreen and isFullScreen get the same
     * starting value.
     */
    public static boolean FULL_SCREEN;
    public static boolean fullScreen;
    public static boolean isFullScreen;
    /**
     * This flag and the guide and tip flags below start false. Of them, only SHOWN_HELP_GUIDE and
     * helpTipShown are seeded from config in the initializer.
     */
    public static boolean QUICK_SEARCH;
    public static boolean SAVE_CARD_NEWS_STATE;
    public static boolean SHOWN_LOGO_GUIDE;
    public static boolean SHOWN_SLIDE_GUIDE;
    public static boolean SHOWN_HELP_GUIDE;
    public static boolean helpTipShown;
    public static boolean SHOWN_EDIT_LOGO_GUIDE;
    public static boolean SHOWN_VIDEO_DOWNLOAD_TIP;
    public static boolean SHOWN_UPDATE_APK_TIP;
    public static boolean SHOW_BOTTOM_PROGRESS = false;

    static {
        // Every value below is computed once from the display configuration at class load time,
        // and this class does not recompute any of it afterwards.
        Resources res = JuziApp.getInstance().getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        // These are pixel sizes of the display in its orientation at load time.
        screenWidth = SCREEN_WIDTH = sScreenWidth = dm.widthPixels;
        screenHeight = SCREEN_HEIGHT = sScreenHeight = dm.heightPixels;
        densityDpi = dm.densityDpi;
        // getIdentifier returns 0 when no such system dimension exists, and then the height falls
        // back to 0 instead of doing a lookup.
        int statusId = res.getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = statusId > 0 ? res.getDimensionPixelSize(statusId) : 0;
        int navId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        navBarHeight = navigationBarHeight = navId > 0 ? res.getDimensionPixelSize(navId) : 0;
        TOUCH_SLOP = touchSlop = ViewConfiguration.get(JuziApp.getInstance()).getScaledTouchSlop();
        // Converts 20 dp to whole pixels with rounding. At density 2.625 this is (int)(52.5 + 0.5)
        // = 53.
        DP_20_PX = EDGE_WIDTH = edgeWidth = (int) (20 * dm.density + 0.5f);
        DP_100_PX = SWIPE_THRESHOLD = swipeThreshold = (int) (100 * dm.density + 0.5f);
        // Ten screen heights in pixels; a 2400 px tall screen gives 24000.
        memoryThreshold = screenHeight * 10;
        // Full-screen and help-guide state are copied from the stored config once, and later
        // config changes do not reach these fields through this class.
        ConfigManager config = ConfigManager.getInstance();
        FULL_SCREEN = fullScreen = isFullScreen = config.isFullScreen();
        SHOWN_HELP_GUIDE = helpTipShown = config.isShownHelpGuide();
    }

    public static boolean isTestEnv = false;        // 测试或正式环境
    public static boolean enableLogs = true;          // 是否日志记录
    public static boolean enableCrashReport = true;          // 是否crash上报

    /**
     * UI界面参数调试开关
     */
    public static boolean isDebugUi = false;

    /**
     * 离线模式开关
     */
    public static boolean isOfflineMode = false;

    public static boolean isNightMode = false;

    public static boolean isVipEnabled = false;

    public static boolean isUpdating = false;

    // 是否Beta版本
    public static boolean isBeta = false;

}
