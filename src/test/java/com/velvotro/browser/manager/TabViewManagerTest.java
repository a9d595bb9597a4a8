/*
 * Exercises TabViewManager inside a live BrowserActivity: JavaScript bridges and a URL opened from
 * a background thread, night and day scripts sent to every tab, restoring saved tabs in order, and
 * closing tabs with the tab limit. Each test starts the activity and takes the TabViewManager
 * singleton. tearDown destroys the activity and clears the tab-saving settings, so one test's tabs
 * do not come back in the next.
 */
package com.velvotro.browser.manager;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.velvotro.browser.activity.BrowserActivity;
import com.velvotro.browser.impl.TabViewOnLongClickListener;
import com.velvotro.browser.impl.WebViewClientImpl;
import com.velvotro.browser.tabview.TabView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TabViewManagerTest {

    /**
     * Kept so tearDown can drive the same activity through pause, stop and destroy.
     */
    private ActivityController<BrowserActivity> controller;

    /**
     * Advances the main looper 500 ms, so delayed as well as immediate posts run.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private TabViewManager start() {
        controller = Robolectric.buildActivity(BrowserActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        idle();
        return TabViewManager.getInstance();
    }

    private static WebView webViewOf(TabView tab) {
        // Unwraps the tab's WebView wrapper down to the platform WebView, whose shadow records
        // loaded URLs and bridges.
        return (WebView) tab.getWebView().getWebView().getView();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        idle();
        // Resets saving and the saved list, so the restore test's tabs don't leak into later
        // tests.
        ConfigManager.getInstance().setSaveTab(false);
        ConfigManager.getInstance().setTabList("");
    }

    @Test
    public void jsShowContentFromBridgeThreadOpensUrlAndBridgesAreRegistered() throws Exception {
        final TabViewManager manager = start();
        WebView webView = webViewOf(manager.getCurrentTab());
        assertTrue(shadowOf(webView).getJavascriptInterface("vcInstance") instanceof WebViewClientImpl);
        assertTrue(shadowOf(webView).getJavascriptInterface("js") instanceof TabViewOnLongClickListener);

        // jsShowContent is called off the main thread, as a JavaScript bridge call would be. join
        // and idle let any work it posts to the main thread finish before checking.
        Thread bridge = new Thread(new Runnable() {
            @Override
            public void run() {
                manager.jsShowContent("https://example.com/from-js");
            }
        });
        bridge.start();
        bridge.join();
        idle();
        assertFalse(manager.isCurrentTabEmpty());
        assertEquals("https://example.com/from-js", shadowOf(webViewOf(manager.getCurrentTab())).getLastLoadedUrl());
    }

    @Test
    public void nightAndDayScriptsGoToEveryTab() {
        TabViewManager manager = start();
        // One URL goes into the current tab and one opens a second tab, giving two tabs to receive
        // the scripts.
        manager.openUrlInCurrent("https://example.com/one", 0);
        manager.openUrl("https://example.com/two", false);
        assertEquals(2, manager.getTabCount());
        manager.applyNightMode(true);
        for (TabViewManager.TabEntry entry : manager.getTabEntries()) {
            // Each tab's last loaded URL must be the night script as a javascript: URL, so no tab
            // is skipped.
            assertEquals("javascript:" + TabViewManager.nightModeScript, shadowOf(webViewOf(entry.tab)).getLastLoadedUrl());
        }
        manager.applyNightMode(false);
        for (TabViewManager.TabEntry entry : manager.getTabEntries()) {
            assertEquals("javascript:" + TabViewManager.dayModeScript, shadowOf(webViewOf(entry.tab)).getLastLoadedUrl());
        }
        assertTrue(TabViewManager.nightModeScript.contains("createElement('style')"));
    }

    @Test
    public void savedTabsComeBackInOrderWithTheCurrentOne() throws InterruptedException {
        // The app's own start-up (logic thread) reloads the settings: let it finish first.
        for (int i = 0; i < 400; i++) {
            Intent s = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (s != null && s.hasExtra("isFirstRun")) {
                break;
            }
            Thread.sleep(25);
        }
        ConfigManager.getInstance().setSaveTab(true);
        // Three saved tabs with B marked current.
        ConfigManager.getInstance().setTabList("{\"tabs\":["
                + "{\"title\":\"A\",\"url\":\"https://a.example/\",\"is_current\":false},"
                + "{\"title\":\"B\",\"url\":\"https://b.example/\",\"is_current\":true},"
                + "{\"title\":\"C\",\"url\":\"https://c.example/\",\"is_current\":false}]}");
        TabViewManager manager = start();
        assertEquals(3, manager.getTabCount());
        // Saved order is kept: A at index 0 and C at index 2.
        assertEquals("https://a.example/", manager.getTabAt(0).getDisplayUrl());
        assertEquals("https://c.example/", manager.getTabAt(2).getDisplayUrl());
        assertEquals("https://b.example/", shadowOf(webViewOf(manager.getCurrentTab())).getLastLoadedUrl());
        // The current tab loads its URL at once, but the non-current tab 0 has not loaded anything
        // yet.
        assertNull(shadowOf(webViewOf(manager.getTabAt(0))).getLastLoadedUrl());
    }

    @Test
    public void closingPicksLeftNeighbourAndLastTabIsReplaced() throws Exception {
        TabViewManager manager = start();
        manager.openUrlInCurrent("https://a.example/", 0);
        int a = manager.getCurrentTabId();
        manager.openUrlAtTop("https://b.example/", false, true, false);
        int b = manager.getCurrentTabId();
        assertEquals(2, manager.getTabCount());
        // closing a tab that saved no snapshot leaves the other tabs' snapshots
        File kept = new File(RuntimeEnvironment.getApplication().getFilesDir(), "sub_image/kept");
        // mkdirs returns false if sub_image already exists, so this assertion needs a fresh files
        // directory.
        assertTrue(kept.getParentFile().mkdirs() && kept.createNewFile());
        manager.closeTab(b);
        assertTrue(kept.exists());
        // Closing the current tab b makes its left neighbour a current.
        assertEquals(a, manager.getCurrentTabId());
        manager.closeTab(a);
        assertEquals(1, manager.getTabCount());
        // Closing the only tab leaves one new tab, whose id is larger than any id given before.
        assertTrue(manager.getCurrentTabId() > b);
        // Fourteen more tabs bring the count to 15. The next addTab returns null and the count
        // stays at 15.
        for (int i = 1; i < 15; i++) {
            manager.addTab(true);
        }
        assertEquals(15, manager.getTabCount());
        assertNull(manager.addTab(true));
        assertEquals(15, manager.getTabCount());
    }
}
