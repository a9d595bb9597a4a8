/*
 * Robolectric tests of in-page fullscreen video in the browser. Each test starts a fresh
 * BrowserActivity and drives the current tab's WebChromeClient the way a page's player would,
 * through onShowCustomView and onHideCustomView. It then checks FullscreenVideoManager's state,
 * the video layout's visibility, where the player view is attached and the requested orientation.
 * The lock, download and back controls of H5FullscreenVideoView are exercised too. A third test
 * covers VideoManager's mobile-data confirmation dialog. Setup releases the singleton manager
 * before building the activity, and teardown destroys that activity.
 */
package com.velvotro.browser.video;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.velvotro.browser.R;
import com.velvotro.browser.activity.BrowserActivity;
import com.velvotro.browser.manager.TabViewManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FullscreenVideoTest {

    private ActivityController<BrowserActivity> controller;

    @Before
    public void startBrowser() throws InterruptedException {
        // a BrowserActivity of an earlier test in this JVM may never have been destroyed, which is what releases the manager
        FullscreenVideoManager.getInstance().release();
        controller = Robolectric.buildActivity(BrowserActivity.class).setup();
        // the home page's video feed answers before a test can close the page it answers to
        View feedLoading = controller.get().findViewById(R.id.loading_progressbar);
        // Up to 200 rounds of 25 ms, about five seconds of real time, draining the main looper
        // each round; if the spinner never hides, the loop just ends and the test goes on.
        for (int i = 0; i < 200 && feedLoading.getVisibility() != View.GONE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void closeBrowser() {
        controller.pause().stop().destroy();
    }

    /**
     * Unwraps the current tab down to the platform WebView that ShadowWebView can inspect; the
     * cast throws ClassCastException if the tab holds another kind of view.
     */
    private static WebView currentWebView() {
        return (WebView) TabViewManager.getInstance().getCurrentTab().getWebView().getWebView().getView();
    }

    @Test
    public void pageVideoEntersAndLeavesFullscreenAsTheChromeClientAsks() {
        BrowserActivity activity = controller.get();
        // Two seconds of looper time let the startup work posted to the main thread run before the
        // tab's WebView is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        WebView web = currentWebView();
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        AtomicInteger hidden = new AtomicInteger();
        // CustomViewCallback has the single method onCustomViewHidden, so this method reference
        // counts how often the page is told fullscreen ended.
        WebChromeClient.CustomViewCallback cb = hidden::incrementAndGet;

        // A second round checks that showing again after a hide works, so hiding leaves the
        // manager reusable.
        for (int round = 0; round < 2; round++) {
            FrameLayout player = new FrameLayout(activity);
            player.addView(new View(activity));
            chrome.onShowCustomView(player, cb);
            assertTrue(FullscreenVideoManager.getInstance().isFullscreen());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.video_Layout).getVisibility());
            ViewGroup root = activity.findViewById(R.id.group_video_root);
            // The player the page handed over must be the first child of the video root.
            assertSame(player, root.getChildAt(0));
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

            chrome.onHideCustomView();
            // Hiding may post work to the main looper, so it is drained before the state is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(FullscreenVideoManager.getInstance().isFullscreen());
            // indexOfChild gives -1 once the player has been detached from the root.
            assertEquals(-1, root.indexOfChild(player));
            assertTrue(activity.findViewById(R.id.video_Layout).getVisibility() != View.VISIBLE);
            assertTrue(activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Test
    public void lockHoldsBackAndDownloadGoesThroughThePageScript() {
        BrowserActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        WebView web = currentWebView();
        AtomicInteger hidden = new AtomicInteger();
        FrameLayout player = new FrameLayout(activity);
        // The show call uses the same counting callback as above; no child view is needed for
        // these checks.
        shadowOf(web).getWebChromeClient().onShowCustomView(player, hidden::incrementAndGet);
        H5FullscreenVideoView video = activity.findViewById(R.id.video_container);

        // Download is routed to the page: the WebView loads a javascript: URL calling
        // fullScreenDownload, which the shadow records as the last loaded URL.
        video.findViewById(R.id.image_download).performClick();
        assertEquals("javascript:fullScreenDownload();", shadowOf(web).getLastLoadedUrl());

        video.findViewById(R.id.view_video_lock).performClick();
        // While locked, the back key-down is consumed, so dispatchKeyEvent returns true.
        assertTrue(video.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // This second click unlocks, so the back press below can leave fullscreen.
        video.findViewById(R.id.view_video_lock).performClick();

        activity.onBackPressed();
        assertFalse(FullscreenVideoManager.getInstance().isFullscreen());
        // Leaving through back tells the page exactly once.
        assertEquals(1, hidden.get());
    }

    @Test
    public void mobileDataAsksOnceBeforePlaying() {
        BrowserActivity activity = controller.get();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected LTE mobile network; the arguments are detailed state, type, subtype,
        // availability and state.
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, android.telephony.TelephonyManager.NETWORK_TYPE_LTE, true,
                NetworkInfo.State.CONNECTED);
        // The shadow ConnectivityManager now reports mobile as the active network, so needsConfirm
        // returns true.
        shadowOf(cm).setActiveNetworkInfo(mobile);
        VideoManager vm = VideoManager.getInstance();
        assertTrue(vm.needsConfirm(activity));

        AtomicInteger confirmed = new AtomicInteger();
        vm.showConfirmDialog(activity, confirmed::incrementAndGet);
        // getLatestDialog returns the most recently shown dialog, here the confirmation.
        Dialog dlg = ShadowDialog.getLatestDialog();
        assertNotNull(dlg);
        assertTrue(dlg.isShowing());
        // The middle button confirms: the callback runs once, the dialog closes, and needsConfirm
        // turns false, so the question is asked only once.
        dlg.findViewById(R.id.common_btn_middle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, confirmed.get());
        assertFalse(dlg.isShowing());
        assertFalse(vm.needsConfirm(activity));
    }
}
