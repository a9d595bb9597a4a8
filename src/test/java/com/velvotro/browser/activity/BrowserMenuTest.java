/*
 * Robolectric tests that open the browser screen on a typed address, drive its overflow menu and
 * the web view's long-press popup, and then check shared settings, the current web view, started
 * activities and services, and the clipboard. Each test builds its own activity through
 * startWithPage, which stores the controller that tearDown later runs through pause, stop and
 * destroy. Menu items are reached through menu, which opens the menu and taps an item, draining
 * the looper after each tap because the item only exists once the menu is shown. The helpers idle,
 * type, currentWebView and lastLoaded come from BrowserActivityTest.
 */
package com.velvotro.browser.activity;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.velvotro.browser.R;
import com.velvotro.browser.download.DownloadService;
import com.velvotro.browser.env.AppEnv;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.manager.TabViewManager;
import com.velvotro.browser.setting.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

import static com.velvotro.browser.activity.BrowserActivityTest.currentWebView;
import static com.velvotro.browser.activity.BrowserActivityTest.idle;
import static com.velvotro.browser.activity.BrowserActivityTest.lastLoaded;
import static com.velvotro.browser.activity.BrowserActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowserMenuTest {

    /**
     * Set by startWithPage and used by tearDown, so each test must call startWithPage before
     * tearDown runs.
     */
    private ActivityController<BrowserActivity> controller;

    /**
     * Builds the activity with a plain ACTION_MAIN intent and runs it to resumed through setup. It
     * then drains the looper and types the address, so each test starts with a page in the current
     * tab.
     */
    private BrowserActivity startWithPage(String address) {
        controller = Robolectric.buildActivity(BrowserActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        idle();
        type(controller.get(), address);
        return controller.get();
    }

    /**
     * Taps the menu button, then the given item id. The first idle lets the menu show before the
     * item is looked up, and the second lets the item's handler run before the caller checks
     * results.
     */
    private void menu(BrowserActivity activity, int item) {
        activity.findViewById(R.id.rl_menu).performClick();
        idle();
        activity.findViewById(item).performClick();
        idle();
    }

    /**
     * Polls at most 100 times, sleeping 20 ms and draining the looper on each pass, which adds up
     * to about 2 seconds of sleep. It returns quietly on timeout, so the asserts that follow give
     * the verdict.
     */
    private static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    @After
    public void tearDown() {
        // Takes the activity through the rest of its lifecycle after each test.
        controller.pause().stop().destroy();
        idle();
    }

    @Test
    public void nightModeInjectsScriptAndNoImageStopsImages() throws Exception {
        BrowserActivity activity = startWithPage("example.org/night");
        // The starting value is not fixed, so the test records it and only checks that the tap
        // flips it.
        boolean night = ConfigManager.getInstance().isNightMode();
        menu(activity, R.id.btn_night_mode);
        // Waits for both the setting flip and a javascript: URL reaching the web view, so neither
        // check races the other.
        waitFor(() -> ConfigManager.getInstance().isNightMode() != night
                && lastLoaded().startsWith("javascript:"));
        assertEquals(!night, ConfigManager.getInstance().isNightMode());
        // The expected script follows the new state: turning night mode on should inject
        // nightModeScript, and turning it off should inject dayModeScript.
        String script = !night ? TabViewManager.nightModeScript : TabViewManager.dayModeScript;
        assertTrue(script.length() > 0);
        assertEquals("javascript:" + script, lastLoaded());
        // evaluateScript on the current tab should reach the web view's evaluateJavascript, which
        // the shadow records as the last evaluated script.
        TabViewManager.getInstance().getCurrentTab().evaluateScript("document.title", null);
        assertEquals("document.title", shadowOf(currentWebView()).getLastEvaluatedJavascript());

        boolean images = ConfigManager.getInstance().isImageEnabled();
        menu(activity, R.id.btn_no_img);
        // No-image mode toggles both the stored flag and the web view's automatic image loading,
        // and both must end up differing from the start value.
        waitFor(() -> ConfigManager.getInstance().isImageEnabled() != images
                && currentWebView().getSettings().getLoadsImagesAutomatically() != images);
        assertEquals(!images, ConfigManager.getInstance().isImageEnabled());
        assertEquals(!images, currentWebView().getSettings().getLoadsImagesAutomatically());
    }

    @Test
    public void fullScreenSettingsAndQuit() {
        BrowserActivity activity = startWithPage("example.org/menu");
        // Toggled twice: the first tap flips both the stored setting and AppEnv.fullScreen, and
        // the second brings AppEnv.fullScreen back to its start.
        boolean full = ConfigManager.getInstance().isFullScreen();
        menu(activity, R.id.btn_fullscreen);
        assertEquals(!full, ConfigManager.getInstance().isFullScreen());
        assertEquals(!full, AppEnv.fullScreen);
        menu(activity, R.id.btn_fullscreen);
        assertEquals(full, AppEnv.fullScreen);

        Application app = RuntimeEnvironment.getApplication();
        menu(activity, R.id.btn_setting);
        // Robolectric records started activities on the application instead of launching them, so
        // the settings tap is checked through the next started intent.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());

        menu(activity, R.id.btn_quit);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void addBookmarkShareAndFindInPage() {
        BrowserActivity activity = startWithPage("example.org/find");
        // The bookmark and share panels are each closed with back before the next menu tap, so
        // each check sees only one panel.
        menu(activity, R.id.btn_add_bookmark);
        assertTrue(activity.findViewById(R.id.addfav_view).isShown());
        activity.onBackPressed();
        idle();

        menu(activity, R.id.btn_share);
        assertTrue(activity.findViewById(R.id.share_view).isShown());
        activity.onBackPressed();
        idle();

        menu(activity, R.id.btn_find_in_page);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_page_top).getVisibility());
        ((EditText) activity.findViewById(R.id.edit_text_search_page)).setText("word");
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_control_layout).getVisibility());
        // Closing the bar must leave search_page_top not VISIBLE, which allows either GONE or
        // INVISIBLE.
        activity.findViewById(R.id.imagebutton_close_search_page).performClick();
        idle();
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.search_page_top).getVisibility());
    }

    @Test
    public void longPressLinkOpensNewTabAndCopies() {
        BrowserActivity activity = startWithPage("example.org/links");
        WebView webView = currentWebView();
        // Fakes what lies under the finger: an anchor with this link, so the long-press handler
        // treats it as a link.
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(
                WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://example.com/linked"));
        // Calls the web view's long-click listener directly. It must consume the press and show a
        // PopupWindow, which the shadow application records as the latest.
        assertTrue(shadowOf(webView).getOnLongClickListener().onLongClick(webView));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        popup.getContentView().findViewById(R.id.item_copy_link_ll).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy link should put the hit-test URL on the clipboard unchanged.
        assertEquals("https://example.com/linked", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A second long press builds a new popup, so the latest one is read again before tapping
        // open-in-new-tab.
        assertTrue(shadowOf(webView).getOnLongClickListener().onLongClick(webView));
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.item_open_new_ll).performClick();
        idle();
        // Opening in a new tab takes the tab count from 1 to 2, and the link becomes the last URL
        // loaded.
        assertEquals(2, TabViewManager.getInstance().getTabCount());
        assertEquals("https://example.com/linked", lastLoaded());
    }

    @Test
    public void longPressImageSavesThroughDownloadService() {
        startWithPage("example.org/images");
        WebView webView = currentWebView();
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(
                WebView.HitTestResult.IMAGE_TYPE, "https://example.com/pic.jpg"));
        assertTrue(shadowOf(webView).getOnLongClickListener().onLongClick(webView));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Drains services queued during startup, so the next started service read after the tap is
        // the one the tap started.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
        }
        popup.getContentView().findViewById(R.id.item_download_img_ll).performClick();
        idle();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(service);
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        // The request to DownloadService carries the type extra "image".
        assertEquals("image", service.getStringExtra("type"));
    }
}
