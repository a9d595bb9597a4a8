/*
 * Robolectric tests of how the browser reacts to page events through WebViewClientImpl and its
 * JavaScript bridge named "vcInstance". The open helper must run first: it starts the browser with
 * a goto extra and stores the current tab's web view and client in fields, then fires the
 * page-start callbacks by hand. The page and evaluated helpers use those fields to call the bridge
 * as a page would and to read back the script the app evaluates. The tests check which bundled
 * asset script is injected, what the app does with the bridge's callbacks, timing-3 extensions,
 * the forward-swipe arrow and history for an address containing a quote.
 */
package com.velvotro.browser.impl;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.VideoView;

import com.velvotro.browser.R;
import com.velvotro.browser.activity.BrowserActivity;
import com.velvotro.browser.env.AppEnv;
import com.velvotro.browser.login.LoginAccountManager;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.manager.TabViewManager;
import com.velvotro.browser.shortcut.ShortcutManager;
import com.velvotro.browser.utils.FileUtils;
import com.velvotro.browser.vclibrary.db.DatabaseHelper;
import com.velvotro.browser.vclibrary.db.HistoryRecordDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.time.Duration;

import static com.velvotro.browser.bookmark.BookmarkFlowTest.awaitApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PageEventsTest {

    /**
     * Kept so tearDown can pause, stop and destroy the activity; it stays null if a test never
     * reached open().
     */
    private ActivityController<BrowserActivity> controller;
    private BrowserActivity activity;
    private WebView webView;
    private WebViewClient client;

    /** The browser opens the address and the web view starts loading it. */
    private void open(String url) throws Exception {
        awaitApp();
        controller = Robolectric.buildActivity(BrowserActivity.class, new Intent(Intent.ACTION_MAIN)
                .putExtra("com.velvotro.browser.BrowserActivity.goto", url)).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        webView = (WebView) TabViewManager.getInstance().getCurrentTab().getWebView().getWebView().getView();
        client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, url, null);
        // Both callbacks are fired by hand because the shadow web view does not run the page's
        // load.
        client.doUpdateVisitedHistory(webView, url, false);
    }

    /**
     * Returns only the latest evaluated script, so each check has to follow directly after the
     * call that triggers it.
     */
    private String evaluated() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    private WebViewClientImpl page() {
        return (WebViewClientImpl) shadowOf(webView).getJavascriptInterface("vcInstance");
    }

    private String asset(String name) {
        // Decodes the asset bytes with the platform default charset.
        return new String(FileUtils.readAsset(activity, name));
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void loginFormIsOfferedForSavingAndFilled() throws Exception {
        // With account saving on, the script evaluated at page start is login.js; the video test
        // turns it off and gets video.js instead.
        ConfigManager.getInstance().setSaveAccount(true);
        open("https://login.example/");
        String login = asset("login.js");
        assertEquals("javascript:" + login, evaluated());
        assertTrue(login.contains("window.vcInstance.fillForm(location.href)"));
        assertTrue(login.contains("window.vcInstance.saveUserNamePassWord(location.href, f.user.value, f.pass.value)"));

        // the form is sent: the page hands the account over and the app offers to keep it
        page().saveUserNamePassWord("https://login.example/", "ann", "it's");
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the setting button in the bottom tip accepts saving, and awaitApp waits for the
        // account to be stored under the host "login.example".
        activity.findViewById(R.id.rl_bottom_tip).findViewById(R.id.tv_bottom_tip_setting).performClick();
        awaitApp();
        assertEquals("ann", LoginAccountManager.getInstance().getAccounts("login.example").get(0).getUsername());

        // next time the page asks for it, the app fills the form through the function login.js defines
        page().fillForm("https://login.example/");
        // The apostrophe in the password is escaped, so the password reaches the page function as
        // 'it\'s' inside the single-quoted JavaScript string.
        assertEquals("javascript:window.vcFillForm('login.example','ann','it\\'s');", evaluated());
        assertTrue(login.contains("window.vcFillForm = function (host, username, password)"));
    }

    @Test
    public void pageVideosAreReportedToTheApp() throws Exception {
        ConfigManager.getInstance().setSaveAccount(false);
        open("https://video.example/");
        String video = asset("video.js");
        assertEquals("javascript:" + video, evaluated());
        assertTrue(video.contains("window.vcInstance.isHasVideo('YES')"));

        // Reporting YES makes the app evaluate has_video.js next.
        page().isHasVideo("YES");
        String hasVideo = asset("has_video.js");
        assertEquals("javascript:" + hasVideo, evaluated());
        assertTrue(hasVideo.contains("window.vcInstance.addDownload(m.currentSrc || m.src, location.href, document.title)"));

        // playing the second video sends the page to the address has_video.js builds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(2000); // taps within 2 s of a tab switch are ignored
        // The magicvideo address is handled by the app, since shouldOverrideUrlLoading returns
        // true, and answered by evaluating play.js.
        assertTrue(client.shouldOverrideUrlLoading(webView, "magicvideo://click?index=1#"));
        String play = asset("play.js");
        assertEquals("javascript:" + play, evaluated());
        assertTrue(play.contains("[window.magicPlayingIndex || 0]"));
        assertTrue(play.contains("window.vcInstance.getVideoUrl(m.currentSrc || m.src)"));

        // on Wi-Fi the address it hands back plays in the app's own player over the page, until back
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is set so the app plays the returned address itself.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        page().getVideoUrl("https://video.example/clip.mp4");
        shadowOf(Looper.getMainLooper()).idle();
        VideoView player = activity.findViewById(R.id.video_view);
        assertTrue(player.isShown());
        assertEquals("https://video.example/clip.mp4", shadowOf(player).getVideoPath());
        activity.onBackPressed();
        assertFalse(player.isShown());
    }

    @Test
    public void extensionsOfTimingThreeRunWhenThePageFinishes() throws Exception {
        awaitApp();
        // The extension file holds a "vc-injectList" value that is itself a JSON string, giving
        // the injection timing "3", a host, the extension name and a hook file. The hook is read
        // from a folder named after the extension.
        File dir = new File(ShortcutManager.filesDir);
        FileUtils.writeFileBytes(new File(dir, "vc-finish.json"), ("{\"vc-injectList\":\"{\\\"injectTiming\\\":\\\"3\\\","
                + "\\\"host\\\":\\\"finish.example\\\",\\\"extName\\\":\\\"vc-finish\\\",\\\"hook\\\":\\\"hook.js\\\"}\"}").getBytes());
        FileUtils.writeFileBytes(new File(dir, "vc-finish/hook.js"), "document.title='done';".getBytes());
        ConfigManager.getInstance().setSaveAccount(false);
        open("https://finish.example/");
        // Drains the scripts evaluated at page start so the next check sees only what
        // onPageFinished evaluates.
        evaluated();
        client.onPageFinished(webView, "https://finish.example/");
        assertEquals("javascript:document.title='done';", evaluated());
    }

    /**
     * Sends a down event and then a move SWIPE_THRESHOLD + 10 px to the left with no up event, and
     * reads the forward arrow's visibility right after the move.
     */
    private boolean forwardArrowAfterSwipeLeft() {
        float x = 300;
        long t = SystemClock.uptimeMillis();
        webView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100, 0));
        webView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x - AppEnv.SWIPE_THRESHOLD - 10, 100, 0));
        return activity.findViewById(R.id.iv_arrow_forward).getVisibility() == View.VISIBLE;
    }

    @Test
    public void swipeForwardOnlyWhenThePageCanGoForward() throws Exception {
        // the swipe from anywhere (Robolectric's web view has no size, so no edge)
        ConfigManager.getInstance().setSlidingBackForward(2);
        open("https://example.org/a");
        // With history a then b and b current, there is nothing to go forward to, so no arrow
        // appears. After the back button moves to a, the same swipe shows it.
        shadowOf(webView).pushEntryToHistory("https://example.org/a");
        shadowOf(webView).pushEntryToHistory("https://example.org/b");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, forwardArrowAfterSwipeLeft());
        activity.findViewById(R.id.rl_backward).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, forwardArrowAfterSwipeLeft());
    }

    @Test
    public void pageWithQuoteInItsAddressIsKeptInHistory() throws Exception {
        // Privacy mode is turned off so the visit is recorded; the address containing an
        // apostrophe must be found by an exact lookup.
        ConfigManager.getInstance().setPrivacyMode(false);
        String url = "https://example.org/?q=it's";
        open(url);
        client.onPageFinished(webView, url);
        awaitApp();
        assertNotNull(HistoryRecordDao.getInstance(DatabaseHelper.getInstance(activity)).findByAddress(url));
    }
}
