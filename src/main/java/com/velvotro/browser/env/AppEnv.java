package com.velvotro.browser.env;

import com.velvotro.browser.JuziApp;

/**
 * App环境参数
 */
public class AppEnv {

    /**
     * DEBUG is a compile-time constant, so blocks guarded by it are dropped when it is false. The
     * mutable flags below are shared process-wide without synchronization.
     */
    public static final boolean DEBUG = false;

    // 包名
    public static final String packageName = JuziApp.getInstance().getPackageName();

    /**
     * Screen metrics start at 0 and keep that value until something assigns them.
     */
    public static int screenWidth;      // 屏幕宽度
    public static int screenHeight;     // 屏幕高度
    public static int densityDpi;       // 屏幕密度DPI
    public static int statusBarHeight;  // 状态栏高度
    public static int titleBarHeight;   // 标题栏高度
    public static int navBarHeight;     // 底部导航栏高度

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
