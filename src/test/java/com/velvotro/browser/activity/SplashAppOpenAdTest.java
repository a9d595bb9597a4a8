/*
 * Checks that a cold start through the launcher intent loads an app-open ad, shows it, dismisses
 * it, and then hands over to BrowserActivity. The test drives WelcomeActivity by alternating real
 * sleeps with main-looper time, so work on other threads and posted callbacks can both progress.
 * Once an activity start appears, it reads the messages logged under the ADMOB_POLAR tag and
 * checks their order.
 */
package com.velvotro.browser.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashAppOpenAdTest {

    @Test
    public void splashLoadsItsAppOpenAdShowsItThenGoesHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher intent is used so that WelcomeActivity receives the same intent it would
        // get from the home screen.
        Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        Intent next = null;
        // The loop polls for up to 20 seconds of wall time and stops at the first started
        // activity. Each pass sleeps 50 ms so background loads can finish, then advances the main
        // looper by 50 ms so their posted callbacks run.
        for (long end = System.currentTimeMillis() + 20000; next == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());

        List<String> adEvents = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ADMOB_POLAR")) {
            adEvents.add(item.msg);
        }
        // A value of -1 from either lookup fails the check below. A missing load fails loaded >=
        // 0, and a missing show makes shown -1, which fails loaded < shown. The full event list is
        // the failure message, so the actual order is visible when the assertion fails.
        int loaded = indexStartingWith(adEvents, "Loading == onAdLoaded");
        int shown = adEvents.indexOf("onAdShowedFullScreenContent.");
        int dismissed = adEvents.indexOf("onAdDismissedFullScreenContent.");
        assertTrue(adEvents.toString(), loaded >= 0 && loaded < shown && shown < dismissed);
    }

    /**
     * Returns the index of the first message beginning with prefix, or -1 if none does. A prefix
     * is used because the load message may carry extra text after the fixed start.
     */
    private static int indexStartingWith(List<String> messages, String prefix) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).startsWith(prefix)) {
                return i;
            }
        }
        return -1;
    }
}
