/*
 * Drives BrowserActivity through its search bar, tab switcher, intents and navigation buttons. The
 * checks use the URL the current tab's WebView last loaded and the counts kept by TabViewManager.
 * The helpers share one pattern: each UI step is followed by idle, which advances the paused main
 * looper by 500 ms so posted work runs before the next step. type opens the search frame, enters
 * text and presses search. currentWebView digs the platform WebView out of the current tab so its
 * shadow can report loads. controller is kept so tearDown can pause, stop and destroy the activity
 * after each test.
 */
package com.velvotro.browser.activity;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.manager.TabViewManager;
import com.velvotro.browser.utils.SearchEngineIcons;
import com.velvotro.browser.vclibrary.bean.db.HistoryRecord;
import com.velvotro.browser.vclibrary.db.DatabaseHelper;
import com.velvotro.browser.vclibrary.db.HistoryRecordDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowserActivityTest {

    /**
     * start sets this field, and tearDown and the intent tests read it; it stays null when a test
     * never starts an activity.
     */
    private ActivityController<BrowserActivity> controller;

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    BrowserActivity start(Intent intent) {
        // setup runs create, start and resume before the looper is idled.
        controller = Robolectric.buildActivity(BrowserActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    static WebView currentWebView() {
        // The view is unwrapped through the current tab's layers and cast, so a tab must be
        // current, which means start must have run.
        return (WebView) TabViewManager.getInstance().getCurrentTab().getWebView().getWebView().getView();
    }

    static String lastLoaded() {
        return shadowOf(currentWebView()).getLastLoadedUrl();
    }

    static void type(BrowserActivity activity, String text) {
        // Clicking rl_search opens the search frame that holds edit_text; the idles between steps
        // let each screen change finish before the next lookup.
        activity.findViewById(R.id.rl_search).performClick();
        idle();
        EditText edit = activity.findViewById(R.id.edit_text);
        edit.setText(text);
        idle();
        activity.findViewById(R.id.btn_search).performClick();
        idle();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
            idle();
        }
    }

    @Test
    public void typedAddressLoadsInCurrentTab() {
        BrowserActivity activity = start(new Intent(Intent.ACTION_MAIN));
        assertTrue(TabViewManager.getInstance().isCurrentTabEmpty());
        type(activity, "example.org/page");
        assertEquals("https://example.org/page", lastLoaded());
        assertFalse(TabViewManager.getInstance().isCurrentTabEmpty());
        // Typing a URL reuses the single empty tab instead of opening another.
        assertEquals(1, TabViewManager.getInstance().getTabCount());
    }

    @Test
    public void plainWordsGoToSelectedEngine() {
        BrowserActivity activity = start(new Intent(Intent.ACTION_MAIN));
        type(activity, "hello world");
        // The expected URL comes from the app's own builder, so the test follows whichever engine
        // is selected. The extra check stops an empty or malformed URL from passing simply by
        // matching itself.
        String expected = SearchEngineIcons.buildSearchUrl("hello world", activity);
        assertTrue(expected, expected.startsWith("http") && expected.contains("hello"));
        assertEquals(expected, lastLoaded());
    }

    @Test
    public void gotoExtraOpensThatUrl() {
        start(new Intent(Intent.ACTION_MAIN)
                .putExtra("com.velvotro.browser.BrowserActivity.goto", "https://example.com/shared"));
        assertEquals("https://example.com/shared", lastLoaded());
    }

    @Test
    public void viewIntentWithGotoOnNewIntentOpensNewTab() {
        BrowserActivity activity = start(new Intent(Intent.ACTION_MAIN));
        type(activity, "example.org/one");
        Intent next = new Intent(Intent.ACTION_VIEW)
                .putExtra("com.velvotro.browser.BrowserActivity.goto", "https://example.net/two");
        // A goto extra arriving while the activity runs opens a second tab instead of replacing
        // the first.
        controller.newIntent(next);
        idle();
        assertEquals(2, TabViewManager.getInstance().getTabCount());
        assertEquals("https://example.net/two", lastLoaded());
        assertEquals("2", ((TextView) activity.findViewById(R.id.multiwindow_size)).getText().toString());
    }

    @Test
    public void tabsNewSwitchCloseAndCount() {
        BrowserActivity activity = start(new Intent(Intent.ACTION_MAIN));
        type(activity, "example.org/first");
        int firstId = TabViewManager.getInstance().getCurrentTabId();
        activity.findViewById(R.id.rl_multiwindow).performClick();
        idle();
        activity.findViewById(R.id.new_tab).performClick();
        idle();
        assertEquals(2, TabViewManager.getInstance().getTabCount());
        assertTrue(TabViewManager.getInstance().isCurrentTabEmpty());
        assertEquals("2", ((TextView) activity.findViewById(R.id.multiwindow_size)).getText().toString());
        type(activity, "example.org/second");
        // Selecting by the id saved before the new tab was made brings back that tab's own WebView
        // and its URL.
        TabViewManager.getInstance().selectTab(firstId);
        idle();
        assertEquals("https://example.org/first", lastLoaded());
        // Closing the current first tab leaves only the second one, which becomes current.
        activity.findViewById(R.id.rl_close_window).performClick();
        idle();
        assertEquals(1, TabViewManager.getInstance().getTabCount());
        assertEquals("https://example.org/second", lastLoaded());
        assertEquals("1", ((TextView) activity.findViewById(R.id.multiwindow_size)).getText().toString());
    }

    @Test
    public void switchedTabPutsItsOwnPageInTheBar() throws Exception {
        BrowserActivity activity = start(new Intent(Intent.ACTION_MAIN));
        String[][] visited = {{"https://example.com/soup", "Soup of the Day"}, {"https://example.com/garden/roses", "Roses in the Garden"}};
        for (String[] page : visited) {
            HistoryRecord record = new HistoryRecord();
            record.setHistoryAddr(page[0]);
            record.setHistoryTitle(page[1]);
            record.setTs(new Date());
            // Both visits are written to history before their tabs load them.
            HistoryRecordDao.getInstance(DatabaseHelper.getInstance(activity)).recordVisit(record);
        }
        type(activity, "example.com/soup");
        // The shadow loads no real page, so the title callback is invoked by hand, as a page
        // reporting its title would.
        shadowOf(currentWebView()).getWebChromeClient().onReceivedTitle(currentWebView(), "Soup of the Day");
        int soupTab = TabViewManager.getInstance().getCurrentTabId();
        activity.findViewById(R.id.rl_multiwindow).performClick();
        idle();
        activity.findViewById(R.id.new_tab).performClick();
        idle();
        type(activity, "example.com/garden/roses");
        shadowOf(currentWebView()).getWebChromeClient().onReceivedTitle(currentWebView(), "Roses in the Garden");
        assertEquals("Roses in the Garden", ((TextView) activity.findViewById(R.id.text_url)).getText().toString());
        TabViewManager.getInstance().selectTab(soupTab);
        idle();
        // After switching back, text_url shows the soup tab's own title rather than the last one
        // received.
        assertEquals("Soup of the Day", ((TextView) activity.findViewById(R.id.text_url)).getText().toString());
    }

    @Test
    public void backForwardAndHome() {
        BrowserActivity activity = start(new Intent(Intent.ACTION_MAIN));
        type(activity, "example.org/a");
        WebView webView = currentWebView();
        // A successful load is simulated and history entries are pushed to the shadow, so the back
        // and forward state can be checked.
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
        shadowOf(webView).pushEntryToHistory(lastLoaded());
        idle();
        type(activity, "example.org/b");
        shadowOf(webView).pushEntryToHistory(lastLoaded());
        assertEquals("https://example.org/b", webView.getUrl());
        // With two entries pushed, the back button must be enabled.
        assertTrue(activity.findViewById(R.id.rl_backward).isEnabled());
        activity.findViewById(R.id.rl_backward).performClick();
        idle();
        assertEquals("https://example.org/a", webView.getUrl());
        assertTrue(activity.findViewById(R.id.rl_forward).isEnabled());
        activity.findViewById(R.id.rl_forward).performClick();
        idle();
        assertEquals("https://example.org/b", webView.getUrl());
        // Home empties the current tab rather than closing it, so one tab remains.
        activity.findViewById(R.id.rl_home).performClick();
        idle();
        assertTrue(TabViewManager.getInstance().isCurrentTabEmpty());
        assertEquals(1, TabViewManager.getInstance().getTabCount());
    }

    @Test
    public void webSearchIntentAndSearchAction() {
        BrowserActivity activity = start(new Intent("search"));
        // The plain "search" action opens the search frame at launch; back is pressed to leave it
        // before the web search intent arrives.
        assertTrue(activity.findViewById(R.id.search_frame).isShown());
        activity.onBackPressed();
        idle();
        // Builds a 250-character string of q: a new char array is filled with the zero character,
        // and replace turns each one into q.
        String query = new String(new char[250]).replace('\0', 'q');
        controller.newIntent(new Intent(Intent.ACTION_WEB_SEARCH).putExtra("query", query));
        idle();
        // Only the first 200 characters of the query reach the search URL.
        assertEquals(SearchEngineIcons.getSearchUrl(query.substring(0, 200), activity), lastLoaded());
        activity.findViewById(R.id.rl_home).performClick();
        idle();
        assertTrue(TabViewManager.getInstance().isCurrentTabEmpty());
        // A second home press on an already empty tab keeps it empty and adds no tab.
        activity.findViewById(R.id.rl_home).performClick();
        idle();
        assertTrue(TabViewManager.getInstance().isCurrentTabEmpty());
        assertEquals(1, TabViewManager.getInstance().getTabCount());
    }
}
