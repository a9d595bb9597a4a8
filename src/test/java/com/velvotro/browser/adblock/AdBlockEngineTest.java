/*
 * Tests ad blocking in two ways: through the browser's WebViewClient with AdBlockService bound,
 * and directly through the AdBlockEngine singleton. writeList puts filter lines into the app files
 * directory under the names the engine reads. The first test checks request interception, element
 * hiding and the on/off switch. The second checks anchors, regex rules, exceptions, domain and
 * third-party options, hiding selectors and resource types across rawAdblock.dat and
 * winAdblock.dat.
 */
package com.velvotro.browser.adblock;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Looper;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velvotro.browser.activity.BrowserActivity;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.manager.TabViewManager;
import com.velvotro.browser.service.AdBlockService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdBlockEngineTest {

    /**
     * Overwrites name in the files directory with the lines joined by "\n", encoded as UTF-8.
     */
    private static void writeList(String name, String... lines) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void browserAsksEngineThroughServiceWhenIntercepting() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The list has a comment line, a domain block, an exception under that domain, a
        // third-party-only gif rule and a hiding rule for example.org.
        writeList("rawAdblock.dat", "! comment", "||ads.example.com^", "@@||ads.example.com/allowed/",
                "/banner/*.gif$third-party", "example.org##.ad-box");
        // Registering the service's binder for its component means the browser's bindService call
        // gets this instance.
        AdBlockService service = Robolectric.buildService(AdBlockService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AdBlockService.class),
                service.onBind(new Intent()));
        ActivityController<BrowserActivity> controller =
                Robolectric.buildActivity(BrowserActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        // 500 ms of looper time lets the service connection and the tab setup complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TabViewManager.getInstance().openUrlInCurrent("https://www.example.org/page", 0);
        WebView webView = (WebView) TabViewManager.getInstance().getCurrentTab().getWebView().getWebView().getView();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Starting the page sets the page URL that the third-party and domain checks compare
        // against.
        client.onPageStarted(webView, "https://www.example.org/page", null);

        // A blocked request returns a replacement response rather than null, with a MIME type that
        // fits the request: javascript for .js and image/gif for .gif.
        WebResourceResponse script = client.shouldInterceptRequest(webView, "https://ads.example.com/track.js");
        assertNotNull(script);
        assertEquals("application/javascript", script.getMimeType());
        assertEquals("image/gif", client.shouldInterceptRequest(webView, "https://cdn.other.net/banner/a.gif").getMimeType());
        // The @@ exception for the /allowed/ path overrides the block on the whole ads.example.com
        // domain.
        assertNull(client.shouldInterceptRequest(webView, "https://ads.example.com/allowed/x.js"));
        // The same gif path is allowed from the page's own site because its rule carries
        // $third-party.
        assertNull(client.shouldInterceptRequest(webView, "https://www.example.org/banner/a.gif"));
        assertNull(client.shouldInterceptRequest(webView, "https://www.example.org/app.js"));

        client.onPageFinished(webView, "https://www.example.org/page");
        String injected = shadowOf(webView).getLastLoadedUrl();
        assertTrue(injected, injected.startsWith("javascript:") && injected.contains(".ad-box{display:none !important;}"));

        ConfigManager.getInstance().setAdBlockEnabled(false);
        // With blocking turned off in ConfigManager, even a listed domain passes.
        assertNull(client.shouldInterceptRequest(webView, "https://ads.example.com/track.js"));
        // Turned back on so the shared ConfigManager state does not leak into other tests.
        ConfigManager.getInstance().setAdBlockEnabled(true);

        // The activity is torn down and the service connections disconnected before the list file
        // is deleted, so nothing reads it afterwards.
        for (ServiceConnection connection : shadowOf(app).getBoundServiceConnections()) {
            connection.onServiceDisconnected(new ComponentName(app, AdBlockService.class));
        }
        controller.pause().stop().destroy();
        new File(app.getFilesDir(), "rawAdblock.dat").delete();
    }

    @Test
    public void rulesOfBothListsWithOptionsAndHiding() throws Exception {
        // The first list holds a start-anchored http rule, a regex rule, a domain-limited rule
        // with an excluded subdomain, a generic hiding rule, a domain-limited hiding rule with an
        // exclusion, and a header line.
        writeList("rawAdblock.dat", "|http://plain.example/ad", "/\\/pop[0-9]+\\.js/",
                "||tracker.net^$domain=news.example|~sport.news.example", "##.global-ad",
                "news.example,~sport.news.example##.side-ad", "[Adblock Plus 2.0]");
        // The second list holds a first-party-only wildcard rule and an exception for a URL
        // blocked by a rule in the first list. Rules from both files are expected to combine.
        writeList("winAdblock.dat", "||first.example/*/promo$~third-party", "@@|http://plain.example/ad/ok");
        AdBlockEngine engine = AdBlockEngine.getInstance();
        engine.init();

        assertTrue(engine.isUrlBlocked("http://plain.example/ad/x", "http://page.example/"));
        // The leading | anchors the rule at the very start of the URL, so the same path over https
        // does not match.
        assertFalse(engine.isUrlBlocked("https://plain.example/ad/x", "http://page.example/"));
        assertFalse(engine.isUrlBlocked("http://plain.example/ad/ok", "http://page.example/"));
        // The rule between slashes is a regular expression: pop12.js matches, on any host.
        assertTrue(engine.isUrlBlocked("http://any.example/js/pop12.js", "http://page.example/"));
        assertTrue(engine.isUrlBlocked("https://cdn.tracker.net/t.gif", "https://www.news.example/a"));
        // The ~ excludes sport.news.example from the rule's domain list, and other.example was
        // never in it.
        assertFalse(engine.isUrlBlocked("https://cdn.tracker.net/t.gif", "https://sport.news.example/a"));
        assertFalse(engine.isUrlBlocked("https://cdn.tracker.net/t.gif", "https://other.example/a"));
        // The || anchor matches only tracker.net and its subdomains, not a host that merely ends
        // in the same letters.
        assertFalse(engine.isUrlBlocked("https://nottracker.net/t.gif", "https://www.news.example/a"));
        assertTrue(engine.isUrlBlocked("https://first.example/x/promo", "https://first.example/"));
        // $~third-party limits the rule to requests from the same site, so the same URL loaded
        // from elsewhere.example passes.
        assertFalse(engine.isUrlBlocked("https://first.example/x/promo", "https://elsewhere.example/"));

        assertEquals(".global-ad,.side-ad", engine.filterContent("www.news.example"));
        assertEquals(".global-ad", engine.filterContent("sport.news.example"));

        // The type is read from the path's extension without regard to case and with the query
        // ignored. These four URLs are expected to give 2, 8, 1 and 0.
        assertEquals(2, AdBlockEngine.getResourceType("https://a.example/i.PNG?x=1"));
        assertEquals(8, AdBlockEngine.getResourceType("https://a.example/s.css"));
        assertEquals(1, AdBlockEngine.getResourceType("https://a.example/p.php"));
        assertEquals(0, AdBlockEngine.getResourceType("https://a.example/"));

        new File(RuntimeEnvironment.getApplication().getFilesDir(), "winAdblock.dat").delete();
        new File(RuntimeEnvironment.getApplication().getFilesDir(), "rawAdblock.dat").delete();
        // Re-initialising after both files are deleted must drop the old rules, so the engine
        // rebuilds from the files and does not add to what it held before.
        engine.init();
        assertFalse(engine.isUrlBlocked("http://plain.example/ad/x", "http://page.example/"));
    }
}
