/*
 * Checks that the app-open ad manager tracks when the process goes to the background and shows its
 * ad on return. The test drives BrowserActivity's lifecycle and reads
 * AppOpenAdManager.isInBackground along with exact messages logged under the code61234 tag. The ad
 * must load on start without showing, then show and be dismissed after a stop and restart.
 */
package com.velvotro.browser.admob;

import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.velvotro.browser.activity.BrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppOpenAdManagerTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * True if any message under the tag equals message exactly; prefixes and substrings do not
     * count.
     */
    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("code61234")) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void backgroundIsTrackedAndAdShowsOnReturn() {
        // The host's part: Android starts the manifest's providers, which Robolectric leaves off.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<BrowserActivity> controller =
                Robolectric.buildActivity(BrowserActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        idle();
        assertFalse(AppOpenAdManager.isInBackground);
        // Right after start the ad is loaded but not yet shown; showing waits for a return from
        // the background.
        assertTrue(logged("onAdLoaded."));
        assertFalse(logged("onAdShowedFullScreenContent."));

        // Stopping the only activity moves the process to the background, which the manager must
        // record.
        controller.pause().stop();
        idle();
        assertTrue(AppOpenAdManager.isInBackground);

        // Coming back to the foreground both clears the flag and shows the loaded ad, which is
        // then dismissed within the same second of looper time.
        controller.restart().resume();
        idle();
        assertFalse(AppOpenAdManager.isInBackground);
        assertTrue(logged("onAdShowedFullScreenContent."));
        assertTrue(logged("onAdDismissedFullScreenContent."));
    }
}
