/*
 * Checks that a new install with no downloaded list still blocks ad requests, and that the blocked
 * count reaches the ad-block settings screen. The test binds AdBlockService, loads a page through
 * the WebViewClient, and compares the stored count before and after. It then follows the menu to
 * AdBlockSettingActivity to check the count, the savings text and the share dialog.
 */
package com.velvotro.browser.adblock;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.activity.BrowserActivity;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.manager.TabViewManager;
import com.velvotro.browser.service.AdBlockService;
import com.velvotro.browser.setting.AdBlockSettingActivity;
import com.velvotro.browser.video.share.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdBlockNewInstallTest {

    /**
     * Runs 500 ms of main-looper time so posted binds, loads and clicks take effect.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void shippedListBlocksAdsAndSettingsShowTheCount() {
        Application app = RuntimeEnvironment.getApplication();
        // No downloaded list file exists, so any blocking must come from the list shipped with the
        // app.
        assertFalse(new File(app.getFilesDir(), "rawAdblock.dat").exists());
        // The host's part: the service the browser binds, in its own process on a device, created by that bind.
        ServiceController<AdBlockService> service = Robolectric.buildService(AdBlockService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AdBlockService.class),
                service.get().onBind(new Intent()));
        // The activity is set up before the service is created, to follow the order on a device,
        // where the bind brings the service up.
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        service.create();
        idle();
        // The count is stored in ConfigManager, so it is read before the load rather than assumed
        // to be zero.
        int before = ConfigManager.getInstance().getAdBlockedCount();
        TabViewManager.getInstance().openUrlInCurrent("https://news.example.org/page", 0);
        WebView webView = (WebView) TabViewManager.getInstance().getCurrentTab().getWebView().getWebView().getView();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, "https://news.example.org/page", null);
        assertNotNull(client.shouldInterceptRequest(webView, "https://securepubads.doubleclick.net/tag/js/gpt.js"));
        assertNull(client.shouldInterceptRequest(webView, "https://news.example.org/app.js"));
        client.onPageFinished(webView, "https://news.example.org/page");
        int count = ConfigManager.getInstance().getAdBlockedCount();
        // One blocked request across the page load must raise the stored count by exactly one.
        assertEquals(before + 1, count);

        activity.findViewById(R.id.rl_menu).performClick();
        idle();
        // the menu shows ad blocking as on
        GradientDrawable icon = (GradientDrawable) ((TextView) activity.findViewById(R.id.btn_ad_block)).getCompoundDrawables()[1];
        // The icon's fill color is what the menu uses to show ad blocking as on, and 0xFF2196F3 is
        // the value expected here.
        assertEquals(0xFF2196F3, icon.getColor().getDefaultColor());
        activity.findViewById(R.id.btn_ad_block).performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdBlockSettingActivity.class.getName(), next.getComponent().getClassName());
        Activity settings = Robolectric.buildActivity(AdBlockSettingActivity.class, next).setup().get();
        // The settings screen shows the same count that ConfigManager reported.
        assertEquals(String.valueOf(count), ((TextView) settings.findViewById(R.id.top_ad_count_tv)).getText().toString());
        // the data and time the blocked ad saved, with their values
        assertTrue(((TextView) settings.findViewById(R.id.tv_reduce_traffic)).getText().toString().matches("Data saved: \\d+\\.\\d"));
        assertTrue(((TextView) settings.findViewById(R.id.tv_reduce_time)).getText().toString().matches("Time saved: \\d+\\.\\d s"));
        // The share icon is expected to open a ShareDialog that is showing at once, with no idling
        // needed.
        settings.findViewById(R.id.adblock_share_iv).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog && share.isShowing());
    }
}
