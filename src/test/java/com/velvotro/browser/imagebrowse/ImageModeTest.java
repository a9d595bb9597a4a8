/*
 * A Robolectric test of the album mode: finishing a page load at an album-style address shows a
 * floating button in the browser. The test drives the web view's client callbacks by hand because
 * the shadow web view runs no page. It checks that clicking the button loads a javascript: script
 * calling the page bridge's editImg. It then calls editImg itself with the JSON a page would send,
 * and checks that the in-page image grid shows both images and opens the gallery at the clicked
 * position.
 */
package com.velvotro.browser.imagebrowse;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import com.velvotro.browser.R;
import com.velvotro.browser.activity.BrowserActivity;
import com.velvotro.browser.impl.WebViewClientImpl;
import com.velvotro.browser.manager.TabViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static com.velvotro.browser.bookmark.BookmarkFlowTest.awaitApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageModeTest {

    @Test
    public void albumButtonRunsScriptAndOpensImageBrowser() throws Exception {
        awaitApp();
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        String page = "https://m.facebook.com/media/set/";
        TabViewManager.getInstance().openUrlInCurrent(page, 0);
        // The platform web view is reached through the current tab's wrapper objects.
        WebView webView = (WebView) TabViewManager.getInstance().getCurrentTab().getWebView().getWebView().getView();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Both callbacks are fired in load order because the shadow web view never runs the page
        // itself.
        client.onPageStarted(webView, page, null);
        client.onPageFinished(webView, page);
        // Five seconds of simulated time let any delayed showing of the floating button run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        View button = activity.findViewById(R.id.suspension_window_btn);
        assertTrue(button.isShown());

        button.performClick();
        // The script is issued through loadUrl, so it appears as the last loaded address rather
        // than as evaluated script.
        String script = shadowOf(webView).getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:") && script.contains("vcInstance.editImg("));
        // what the script hands the page bridge
        ((WebViewClientImpl) shadowOf(webView).getJavascriptInterface("vcInstance")).editImg(
                "{\"imgs\":[{\"url\":\"https://scontent.example/1.jpg\",\"width\":640,\"height\":480},"
                        + "{\"url\":\"https://scontent.example/2.jpg\",\"width\":480,\"height\":640}]}", false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ImageBrowseView browse = activity.findViewById(R.id.image_browse);
        assertEquals(View.VISIBLE, browse.getVisibility());
        RecyclerView grid = browse.findViewById(R.id.rv_images);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Exact 480×800 measure specs make the RecyclerView lay out children, so the holder at
        // position 1 exists.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageBrowseGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(1, gallery.getIntExtra("position", -1));
        // Building the gallery from the captured intent checks that it starts without throwing.
        Robolectric.buildActivity(ImageBrowseGalleryActivity.class, gallery).setup();
    }
}
