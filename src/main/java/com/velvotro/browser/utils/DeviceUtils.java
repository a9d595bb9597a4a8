/*
 * Device and system helpers: package and default-browser lookups, a launcher shortcut broadcast,
 * status-bar height, total RAM read from /proc/meminfo with a cached low-memory verdict,
 * MediaStore cleanup and rescans, the process name, and full-screen window flags. Many methods
 * catch their own exceptions and fall back to false, 0 or null instead of throwing.
 * isLowMemoryDevice keeps its answer in two static fields, so memory is read only until the first
 * call completes.
 */
package com.velvotro.browser.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.WindowManager;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.manager.StoragePathManager;
import com.velvotro.browser.manager.ThreadManager;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;

public class DeviceUtils {
    /**
     * lowMemoryChecked is set once lowMemory has been computed. Neither field is synchronized, so
     * concurrent first calls may each compute the same result.
     */
    private static boolean lowMemoryChecked;
    private static boolean lowMemory;

    /**
     * Any lookup failure, including an unknown package, leaves info null and yields false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }
        return info != null;
    }

    /**
     * Builds a launcher shortcut that reopens the browser activity at url. It uses the bitmap from
     * iconPath, or the default shortcut drawable when the path is empty or no bitmap comes back.
     * Every failure is swallowed, so the caller gets no sign that no shortcut was made.
     */
    public static void createShortcut(Context context, String url, String title, String iconPath) {
        try {
            Bitmap icon = null;
            if (!TextUtils.isEmpty(iconPath)) {
                icon = FileUtils.decodeBitmapFile(iconPath);
            }
            int iconSize = (int) context.getResources().getDimension(android.R.dimen.app_icon_size);
            Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(context,
                    R.drawable.default_shortcut_desk);
            Intent launchIntent = new Intent("android.intent.action.MAIN");
            launchIntent.addCategory("android.intent.category.LAUNCHER");
            launchIntent.setClassName("com.velvotro.browser", "com.velvotro.browser.activity.BrowserActivity");
            launchIntent.putExtra("com.velvotro.browser.BrowserActivity.goto", url);
            // These extras tell the browser activity which URL to open and that the launch came
            // from source type 4.
            launchIntent.putExtra("com.velvotro.browser.BrowserActivity.type.from", 4);
            Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            shortcutIntent.putExtra("android.intent.extra.shortcut.NAME", title);
            if (icon != null) {
                // Scale the icon down to the launcher icon size on small screens
                if (iconSize < 128) {
                    // For example, an app_icon_size of 96 px scales the icon to 96 × 96 without
                    // filtering, while at 144 px the decoded bitmap is sent at its own size.
                    shortcutIntent.putExtra("android.intent.extra.shortcut.ICON",
                            Bitmap.createScaledBitmap(icon, iconSize, iconSize, false));
                } else {
                    shortcutIntent.putExtra("android.intent.extra.shortcut.ICON", icon);
                }
            } else {
                shortcutIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", iconResource);
            }
            shortcutIntent.putExtra("android.intent.extra.shortcut.INTENT", launchIntent);
            // Asks the launcher not to add a second shortcut with the same name.
            shortcutIntent.putExtra("duplicate", false);
            context.getApplicationContext().sendBroadcast(shortcutIntent);
        } catch (Exception e) {
        }
    }

    /**
     * Removes one MediaStore image row per path by matching the _data column. Any exception,
     * including a null array, ends the loop and is logged, so the remaining paths are skipped.
     */
    public static void deleteImagesFromMediaStore(String[] paths) {
        try {
            for (int i = 0; i < paths.length; i++) {
                JuziApp.getInstance().getContentResolver()
                        .delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{paths[i]});
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    // Reads the current process name from /proc/self/cmdline
    public static String getProcessName() {
        FileInputStream in = null;
        try {
            in = new FileInputStream("/proc/self/cmdline");
            byte[] buffer = new byte[256];
            int len = 0;
            int b;
            // /proc/self/cmdline holds NUL-separated arguments, so reading stops at the first 0
            // byte (the end of the process name), at end of file (-1), or after 256 bytes.
            while ((b = in.read()) > 0 && len < buffer.length) {
                buffer[len++] = (byte) b;
            }
            // An empty read returns null, and so does any error, because the catch falls through
            // to the final return.
            if (len > 0) {
                return new String(buffer, 0, len, "UTF-8");
            }
        } catch (Throwable e) {
        } finally {
            FileUtils.closeQuietly(in);
        }
        return null;
    }

    /**
     * Resolves which activity would handle a plain http VIEW intent by default; errors are logged
     * and return null.
     */
    public static ResolveInfo getDefaultBrowserInfo(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("http://www.google.com"));
            return packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }
    }

    public static String getTotalMemoryString(Context context) {
        return Formatter.formatFileSize(context, getTotalMemory(context));
    }

    /**
     * Uses the top of the visible display frame. When that is 0, it reads the framework's
     * status_bar_height dimension by reflection, and it returns 0 if that also fails.
     */
    public static int getStatusBarHeight(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = rect.top;
        if (statusBarHeight == 0) {
            // Fall back to the system dimension via reflection
            try {
                Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
                Object dimen = dimenClass.newInstance();
                int resId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimen).toString());
                statusBarHeight = activity.getResources().getDimensionPixelSize(resId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    /**
     * The first line of /proc/meminfo has the form "MemTotal: 3882244 kB". Splitting on whitespace
     * puts the number at index 1, and multiplying by 1024 converts kB to bytes. Any failure
     * returns 0.
     */
    private static long getTotalMemory(Context context) {
        try {
            FileReader fr = new FileReader("/proc/meminfo");
            BufferedReader br = new BufferedReader(fr, 8192);
            String firstLine = br.readLine();
            String[] array = firstLine.split("\\s+");
            long totalHwMemory = Long.valueOf(array[1]) * 1024;
            br.close();
            return totalHwMemory;
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * A device counts as low-memory below API 17 or below 1000 MB of total RAM. A failed read
     * gives 0 MB, so it also counts as low-memory. The result is cached after the first call.
     */
    public static boolean isLowMemoryDevice(Context context) {
        if (lowMemoryChecked) {
            return lowMemory;
        }
        lowMemory = false;
        // Converts bytes to whole megabytes: 3882244 kB is 3975417856 bytes, which becomes 3791 MB
        // after integer division.
        long totalHwMemory = getTotalMemory(context) / 1024 / 1024;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Android versions before 4.2
            lowMemory = true;
        } else if (totalHwMemory < 1000) {
            lowMemory = true;
        }
        lowMemoryChecked = true;
        return lowMemory;
    }

    /**
     * Runs on the IO thread after 1 second. Below API 19 it broadcasts MEDIA_MOUNTED for the
     * primary and secondary storage roots and ignores paths. From API 19 on, it only deletes the
     * MediaStore rows for paths.
     */
    public static void scanMediaFiles(final String[] paths) {
        ThreadManager.postIoDelayed(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT < 19) {
                    try {
                        String primaryPath = StoragePathManager.getInstance().getPrimaryStoragePath();
                        JuziApp.getInstance()
                                .sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED",
                                        Uri.parse("file://" + primaryPath)));
                        String secondaryPath = StoragePathManager.getInstance().getSecondaryStoragePath();
                        JuziApp.getInstance()
                                .sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED",
                                        Uri.parse("file://" + secondaryPath)));
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                } else {
                    DeviceUtils.deleteImagesFromMediaStore(paths);
                }
            }
        }, 1000L);
    }

    /**
     * Entering full screen sets FLAG_FULLSCREEN. Leaving clears it through the window attributes
     * and also clears FLAG_LAYOUT_NO_LIMITS.
     */
    public static void setFullScreen(Activity activity, boolean fullScreen) {
        if (fullScreen) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            attributes.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(attributes);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }
}
