/*
 * Robolectric tests for the home page's site tiles and its row of visited pages. Each test either
 * starts the full browser after the home-site configuration reports ready, or builds a tile view
 * directly from the application context. The browser test finds a visible tile by its displayed
 * name, clicks it, and then checks every web view in the window for the tile's address. The other
 * two tests feed hand-made site or history lists to a view and check which rows and slots end up
 * visible, invisible or gone.
 */
package com.velvotro.browser.homepage.customlogo;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.activity.BrowserActivity;
import com.velvotro.browser.homepage.sitelist.SiteManager;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.vclibrary.bean.db.HistoryRecord;
import com.velvotro.browser.vclibrary.bean.db.HomeSite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeLogoViewTest {

    /**
     * Polls every 20 ms for up to 30 s of real time until ConfigManager reports the home sites
     * initialised; on timeout it simply returns, so a later assertion fails instead.
     */
    public static void waitForAppInit() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000;
             !ConfigManager.getInstance().isHomeSiteInited() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
    }

    public static Activity startBrowser() throws InterruptedException {
        waitForAppInit();
        // setup() runs the activity through create, start and resume; the one-second idle then
        // runs main-looper tasks posted during startup, including ones delayed by up to that much
        // simulated time.
        Activity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /**
     * Depth-first, pre-order search that returns the first visible LogoItem whose site_name text
     * equals name exactly, or null if there is none; every LogoItem it meets must contain a
     * TextView with that id.
     */
    public static LogoItem findTile(View root, String name) {
        if (root instanceof LogoItem && root.getVisibility() == View.VISIBLE
                && name.equals(((TextView) root.findViewById(R.id.site_name)).getText().toString())) {
            return (LogoItem) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                LogoItem found = findTile(((ViewGroup) root).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The WebView check comes before the ViewGroup check because WebView is itself a ViewGroup, so
     * its internal children are never walked.
     */
    public static void collectWebViews(View root, List<WebView> out) {
        if (root instanceof WebView) {
            out.add((WebView) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collectWebViews(((ViewGroup) root).getChildAt(i), out);
            }
        }
    }

    @Test
    public void defaultSitesAreShownAndATileOpensItsSite() throws Exception {
        Activity activity = startBrowser();
        List<HomeSite> sites = SiteManager.getInstance().queryHomeSites();
        // Four default sites plus the add entry, which the test expects at index 4, the end of the
        // list.
        assertEquals(5, sites.size());
        assertEquals("SiteIdAdd", sites.get(4).getSiteId());

        View root = activity.getWindow().getDecorView();
        assertNotNull(findTile(root, "Example Net"));
        LogoItem tile = findTile(root, "Example Org");
        assertNotNull(tile);
        tile.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The click may load the site in any tab's web view, so the addresses last loaded by all
        // of them are gathered and the test passes if any matches.
        List<WebView> webViews = new ArrayList<>();
        collectWebViews(root, webViews);
        List<String> loaded = new ArrayList<>();
        for (WebView webView : webViews) {
            loaded.add(shadowOf(webView).getLastLoadedUrl());
        }
        assertTrue(loaded.toString(), loaded.contains("https://www.example.org/"));
    }

    @Test
    public void rowsFollowTheSiteCount() throws Exception {
        waitForAppInit();
        // The view is built outside an activity and initialised with a null argument, so only its
        // own layout is exercised.
        HomeLogoView view = new HomeLogoView(RuntimeEnvironment.getApplication());
        view.initViews(null);
        List<HomeSite> sites = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            HomeSite site = new HomeSite();
            site.setSiteId("s" + i);
            site.setSiteName("Site " + i);
            site.setSiteAddr("https://s" + i + ".example.com/");
            sites.add(site);
        }
        // Seven sites keep the second row shown and the third gone. Slot 7 is visible, slot 8 is
        // INVISIBLE, which still holds its space in a shown row, and slot 11 is GONE.
        view.setSites(sites);
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_line2).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.ll_line3).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.logo_item7).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.logo_item8).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.logo_item11).getVisibility());

        sites.clear();
        // An empty list hides the whole view, not just its rows.
        view.setSites(sites);
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void visitedRecordsFillTheirSlots() {
        HomeVisitedView view = new HomeVisitedView(RuntimeEnvironment.getApplication());
        List<HistoryRecord> records = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            HistoryRecord record = new HistoryRecord();
            record.setHistoryTitle("Visited " + i);
            record.setHistoryAddr("https://v" + i + ".example.com/");
            records.add(record);
        }
        view.setRecords(records);
        // Children of the visited view are rows. With two records the second tile of the first row
        // carries "Visited 1", the third tile is invisible, and the first tile of the second row
        // is gone.
        ViewGroup row = (ViewGroup) view.getChildAt(0);
        assertEquals("Visited 1", ((TextView) row.getChildAt(1).findViewById(R.id.site_name)).getText().toString());
        assertEquals(View.INVISIBLE, row.getChildAt(2).getVisibility());
        assertEquals(View.GONE, ((ViewGroup) view.getChildAt(1)).getChildAt(0).getVisibility());
    }
}
