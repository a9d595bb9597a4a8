/*
 * Checks how the splash screen forwards launch intents to BrowserActivity. runSplash sets up
 * WelcomeActivity with an intent and polls until the application records an activity start. Each
 * test then reads the com.velvotro.browser.BrowserActivity.goto extra, which should carry a shared
 * or viewed URL and be absent for text that is no URL.
 */
package com.velvotro.browser.activity;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.velvotro.browser.JuziApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * Returns the first activity started within 20 seconds of wall time, or null. Each 50 ms real
     * sleep is paired with 50 ms of looper time, so splash delays and background work both
     * advance.
     */
    private static Intent runSplash(Intent launch) throws InterruptedException {
        Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        Application app = RuntimeEnvironment.getApplication();
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void splashHandsOverToBrowserWithSharedUrl() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The runner must create the manifest's application class, or the app-wide setup the
        // splash depends on would not run.
        assertTrue(app instanceof JuziApp);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher intent must resolve to WelcomeActivity. It is then reused so the test also
        // covers its component and categories.
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        // Turns the launch into a plain-text share whose text is exactly a URL.
        launch.setAction(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://example.org/page");

        Intent next = runSplash(launch);
        assertNotNull(next);
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://example.org/page", next.getStringExtra("com.velvotro.browser.BrowserActivity.goto"));
    }

    @Test
    public void viewIntentOpensItsUrl() throws Exception {
        // The query string must reach the browser intact, for example "?b=1".
        Intent next = runSplash(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/a?b=1")));
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://example.org/a?b=1", next.getStringExtra("com.velvotro.browser.BrowserActivity.goto"));
    }

    @Test
    public void sharedTextThatIsNoUrlIsNotOpened() throws Exception {
        Intent launch = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "just some words");
        Intent next = runSplash(launch);
        // A start still happens, so the splash hands over even when the shared text is no URL;
        // only the goto extra is missing.
        assertNotNull(next);
        assertNull(next.getStringExtra("com.velvotro.browser.BrowserActivity.goto"));
    }
}
