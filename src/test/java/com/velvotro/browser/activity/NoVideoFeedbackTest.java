/*
 * Robolectric test of the video-download button. With video download turned on, a page that has
 * loaded an .mp4 resource is left while the interstitial ad is up, and a no-video report must then
 * reach a file. The test drives the web view client's callbacks by hand and polls that file with
 * BookmarkFlowTest.waitFor.
 */
package com.velvotro.browser.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.velvotro.browser.R;
import com.velvotro.browser.manager.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

import static com.velvotro.browser.activity.BrowserActivityTest.currentWebView;
import static com.velvotro.browser.activity.BrowserActivityTest.idle;
import static com.velvotro.browser.activity.BrowserActivityTest.type;
import static com.velvotro.browser.bookmark.BookmarkFlowTest.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NoVideoFeedbackTest {

    /**
     * Reads the whole file as text in the platform charset. A file not yet written reads as empty,
     * so the polled condition simply stays false.
     */
    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()));
        } catch (java.io.IOException e) {
            return "";
        }
    }

    @Test
    public void pageLeftWhileTheAdShowsIsReportedAsNoVideo() throws Exception {
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        idle();
        ConfigManager.getInstance().setPlugVideoDownload(true);
        // The nanoTime suffix makes the address unique, so a line left in the file by an earlier
        // run cannot satisfy the contains check.
        String page = "https://example.org/watch" + System.nanoTime();
        type(activity, page);
        WebView webView = currentWebView();
        // Feeds the client an .mp4 resource load and then page-finished for the current address,
        // as a real page with a clip would.
        shadowOf(webView).getWebViewClient().onLoadResource(webView, "https://cdn.example.org/clip.mp4");
        shadowOf(webView).getWebViewClient().onPageFinished(webView, webView.getUrl());
        idle();
        View button = activity.findViewById(R.id.btn_download_video);
        // The interstitial must already be loaded before the tap for the ad path under test to
        // run.
        assertTrue(activity.hasLoadedInterstitialAd());
        button.performClick();
        // the page moves on to one without media before the interstitial is dismissed
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "https://example.org/next", null);
        idle();
        File kept = new File("target/standin/novideo.txt");
        // the tab's address is reported, with the marker in place of an email
        waitFor(() -> read(kept).contains(page + " " + page + " ==email=="));
    }
}
