/*
 * Checks the main-process start of JuziApp. On a first run it must start DownloadService with
 * isFirstRun. Once the database has loaded, it must start the service again with
 * key_only_wifi_download matching ConfigManager. It must also write a preset list file, install
 * CrashHandler as the default handler and have a UUID. This work is asynchronous, so the test
 * polls both the real clock and the main looper for up to 40 seconds until all three signals
 * appear.
 */
package com.velvotro.browser;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.velvotro.browser.crashhandler.CrashHandler;
import com.velvotro.browser.download.DownloadService;
import com.velvotro.browser.library.util.DeviceInfo;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.utils.PresetListHelper;
import com.velvotro.browser.vclibrary.imageloader.SiteConverter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JuziAppTest {

    @Test
    public void mainProcessInitStartsDownloadServiceAfterTheDatabaseLoads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        boolean firstRunStart = false;
        boolean afterDatabase = false;
        // The expected file name is SiteConverter applied to DeviceInfo's additional info for this
        // app.
        File presetList = new File(app.getFilesDir(), SiteConverter.convert(DeviceInfo.getAdditionalInfo(app)));
        for (long end = System.currentTimeMillis() + 40000; System.currentTimeMillis() < end && !(firstRunStart && afterDatabase && presetList.exists()); ) {
            // The real sleep lets background threads make progress, and idling the paused main
            // looper runs what they post back.
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            // Each pass drains every queued service start; any start that is not DownloadService
            // fails the test.
            for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
                assertEquals(DownloadService.class.getName(), s.getComponent().getClassName());
                firstRunStart |= s.getBooleanExtra("isFirstRun", false);
                if (s.hasExtra("key_only_wifi_download")) {
                    afterDatabase = true;
                    assertEquals(ConfigManager.getInstance().isOnlyWifiDownload(), s.getBooleanExtra("key_only_wifi_download", true));
                }
            }
        }
        assertTrue(((JuziApp) app).isFirstRun());
        assertTrue(firstRunStart);
        assertTrue(afterDatabase);
        assertFalse(((JuziApp) app).isDeviceChanged());
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        assertTrue(presetList.exists());
        assertFalse(JuziApp.getUuid().isEmpty());
    }
}

