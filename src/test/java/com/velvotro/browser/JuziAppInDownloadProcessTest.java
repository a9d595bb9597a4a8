/*
 * Checks that settings broadcasts are applied in a process whose name ends with :DownloadService.
 * send builds an intent whose action is prefixed with the app's fixed action namespace and limits
 * it to this app. It adds a Boolean or String extra, then runs the main looper so receivers handle
 * it. The first test sends five settings and checks ConfigManager, SnifferPaths and
 * DownloadManager2. The second checks that a broadcast missing its extra, or carrying an empty
 * folder, leaves the setting unchanged.
 */
package com.velvotro.browser;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.velvotro.browser.download_refactor.DownloadManager2;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.manager.SnifferPaths;
import com.velvotro.browser.utils.DeviceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JuziAppInDownloadProcessTest {

    private static void send(String action, String key, Object value) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.velvotro.browser." + action).setPackage(app.getPackageName());
        // Only Boolean and String values are handled; any other non-null type throws at the String
        // cast, and null sends the action with no extra.
        if (value instanceof Boolean) {
            intent.putExtra(key, (Boolean) value);
        } else if (value != null) {
            intent.putExtra(key, (String) value);
        }
        app.sendBroadcast(intent);
        // 500 ms of main-looper time lets the receiver, and anything it posts, run before the next
        // broadcast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void settingsBroadcastsFromTheMainProcessAreApplied() {
        // The assertions only hold in the download service process, so this guards the run setup.
        assertTrue(DeviceUtils.getProcessName().endsWith(":DownloadService"));
        String folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "MyDownloads").getPath();

        send("ACTION_NIGHT_MODE_CHANGED", "ENABLE_NIGHT_MODE", true);
        send("ACTION_SCREEN_LOCKED", "ENABLE_SCREEN_LOCK", true);
        send("ACTION_FULL_SCREEN_CHANGED", "ENABLE_FULL_SCREEN", true);
        send("ACTION_DOWNLOAD_FOLDER_CHANGED", "key_down_root", folder);
        send("ACTION_DOWNLOAD_ONLY_WIFI", "key_only_wifi_download", false);

        // Night mode is written on the IO thread.
        for (int i = 0; i < 100 && !ConfigManager.getInstance().isNightMode(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // The loop allows at most 100 × 20 ms = 2 s of looper time; the other settings are checked
        // without waiting.
        assertTrue(ConfigManager.getInstance().isNightMode());
        assertTrue(ConfigManager.getInstance().isScreenLock());
        assertTrue(ConfigManager.getInstance().isFullScreen());
        assertEquals(folder, SnifferPaths.getInstance().getDownloadRoot());
        assertFalse(DownloadManager2.getInstance().onlyWifi);
    }

    @Test
    public void broadcastsWithoutTheirValueKeepTheSetting() {
        String root = SnifferPaths.getInstance().getDownloadRoot();
        send("ACTION_DOWNLOAD_ONLY_WIFI", "key_only_wifi_download", false);
        // A null key and value send the bare action, and onlyWifi must stay at the false set just
        // before.
        send("ACTION_DOWNLOAD_ONLY_WIFI", null, null);
        // An empty folder value is ignored, so the root read at the start of the test is kept.
        send("ACTION_DOWNLOAD_FOLDER_CHANGED", "key_down_root", "");
        assertFalse(DownloadManager2.getInstance().onlyWifi);
        assertEquals(root, SnifferPaths.getInstance().getDownloadRoot());
    }
}
