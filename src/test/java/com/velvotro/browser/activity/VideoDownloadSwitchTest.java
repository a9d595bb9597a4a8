/*
 * Checks that the video download button on a page with a sniffed video follows the video download
 * plugin setting. The test walks the real screens from the browser menu through SettingActivity to
 * SettingPlugActivity to turn the plugin on. It then replays a page reload on the WebViewClient
 * and expects the button to appear and, when clicked, to open YtbVideoActivity. It uses the idle,
 * type and currentWebView helpers of BrowserActivityTest.
 */
package com.velvotro.browser.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.velvotro.browser.R;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.setting.SettingActivity;
import com.velvotro.browser.setting.SettingPlugActivity;
import com.velvotro.browser.ytbdownload.YtbVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.velvotro.browser.activity.BrowserActivityTest.currentWebView;
import static com.velvotro.browser.activity.BrowserActivityTest.idle;
import static com.velvotro.browser.activity.BrowserActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoDownloadSwitchTest {

    /**
     * Takes the next activity started by from, asserts it is of class expected, and builds and
     * sets up that activity with the same intent. This is how the test passes from screen to
     * screen.
     */
    private static Activity follow(Activity from, Class<? extends Activity> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void sniffedVideoButtonFollowsTheSetting() {
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        idle();
        // a new install starts with the video download plugin off
        assertFalse(ConfigManager.getInstance().isPlugVideoDownload());
        type(activity, "example.org/watch");
        WebView webView = currentWebView();
        // The .mp4 resource load is how a page video is reported. With the plugin off, the button
        // must stay GONE.
        shadowOf(webView).getWebViewClient().onLoadResource(webView, "https://cdn.example.org/clip.mp4");
        idle();
        View button = activity.findViewById(R.id.btn_download_video);
        assertEquals(View.GONE, button.getVisibility());

        activity.findViewById(R.id.rl_menu).performClick();
        idle();
        activity.findViewById(R.id.btn_setting).performClick();
        idle();
        Activity settings = follow(activity, SettingActivity.class);
        settings.findViewById(R.id.line_setting_plug).performClick();
        // Clicking this row toggles the setting. Because a new install starts with it off, one
        // click turns it on.
        follow(settings, SettingPlugActivity.class).findViewById(R.id.line_video_download).performClick();
        idle();
        assertTrue(ConfigManager.getInstance().isPlugVideoDownload());
        // the setting reloads the page, and the page loads its video again
        shadowOf(webView).getWebViewClient().onPageStarted(webView, webView.getUrl(), null);
        shadowOf(webView).getWebViewClient().onLoadResource(webView, "https://cdn.example.org/clip.mp4");
        shadowOf(webView).getWebViewClient().onPageFinished(webView, webView.getUrl());
        idle();
        assertEquals(View.VISIBLE, button.getVisibility());
        // Clicking the button is expected to go through an interstitial, so one must be loaded
        // first.
        assertTrue(activity.hasLoadedInterstitialAd());
        button.performClick();
        idle();
        Intent picker = null;
        // Drains every queued start and keeps only the last one, because earlier starts may still
        // be in the queue. The picker is expected to be the final activity started.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            picker = next;
        }
        assertEquals(YtbVideoActivity.class.getName(), picker.getComponent().getClassName());
    }
}
