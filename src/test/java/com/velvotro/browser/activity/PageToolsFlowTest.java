/*
 * Robolectric tests that start from the launcher's WelcomeActivity, catch the BrowserActivity
 * intent it starts, and build the browser from that intent. From there they drive sharing,
 * bookmarking, saved pages, web search intents, search engine switching, certificate and HTTP auth
 * prompts, and file choosing. Page events are injected by calling the web view's recorded
 * WebViewClient and WebChromeClient directly. launch stores the controller, which tests reuse to
 * deliver new intents and which tearDown destroys when present. Handler and callback answers are
 * collected into string lists so each test can compare the exact answers in order.
 */
package com.velvotro.browser.activity;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.bookmark.EditBookmarkActivity;
import com.velvotro.browser.download.savedpage.SavedPageActivity;
import com.velvotro.browser.download.savedpage.SavedPageManager;
import com.velvotro.browser.homepage.customlogo.HomeLogoViewTest;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.safe.ssl.SSLDialog;
import com.velvotro.browser.utils.SearchEngineIcons;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static com.velvotro.browser.activity.BrowserActivityTest.currentWebView;
import static com.velvotro.browser.activity.BrowserActivityTest.idle;
import static com.velvotro.browser.activity.BrowserActivityTest.lastLoaded;
import static com.velvotro.browser.activity.BrowserActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Browser-screen jobs run from the launcher: the splash hands over to BrowserActivity, and page
 * events come through the web view's own clients.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageToolsFlowTest {

    /**
     * Null until launch runs, and tearDown skips it in that case.
     */
    private ActivityController<BrowserActivity> controller;
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Waits for app init, then runs the splash and polls for up to 20 s for the activity it
     * starts, each pass sleeping 50 ms of real time and then advancing 50 ms of looper time. The
     * browser is built from the very intent the splash started, so any extras the splash added
     * carry through.
     */
    private BrowserActivity launch(Intent launch) throws Exception {
        HomeLogoViewTest.waitForAppInit();
        Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        Intent next = null;
        for (long end = System.currentTimeMillis() + 20000; next == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        controller = Robolectric.buildActivity(BrowserActivity.class, next).setup();
        idle();
        return controller.get();
    }

    private BrowserActivity launchWithPage(String address) throws Exception {
        // Uses the package's launcher intent, so the start matches a tap on the app icon.
        BrowserActivity activity = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        type(activity, address);
        // Reports page-started for the last loaded URL, as a real web view would, so code that
        // reacts to page starts runs for this address.
        shadowOf(currentWebView()).getWebViewClient().onPageStarted(currentWebView(), lastLoaded(), null);
        idle();
        return activity;
    }

    private static void menu(BrowserActivity activity, int item) {
        activity.findViewById(R.id.rl_menu).performClick();
        idle();
        activity.findViewById(item).performClick();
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
    public void shareAndAddToSheetTakeTitleAndAddressEachAsItIs() throws Exception {
        BrowserActivity activity = launchWithPage("example.org/cats");
        // Sets the page title through the chrome client, and the bookmark panel below must show it
        // unchanged.
        shadowOf(currentWebView()).getWebChromeClient().onReceivedTitle(currentWebView(), "Cats page");

        menu(activity, R.id.btn_share);
        activity.findViewById(R.id.copy_link).performClick();
        // Advances one second of looper time so delayed work after copy link has run before the
        // clipboard is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.org/cats", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        menu(activity, R.id.btn_add_bookmark);
        assertEquals("Cats page", ((TextView) activity.findViewById(R.id.addfav_title)).getText().toString());
        // Edit passes the title as name and the address as url in extras to EditBookmarkActivity.
        activity.findViewById(R.id.btn_edit).performClick();
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(EditBookmarkActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("Cats page", edit.getStringExtra("name"));
        assertEquals("https://example.org/cats", edit.getStringExtra("url"));
    }

    @Test
    public void savedPageRowOpensInTheRunningBrowser() throws Exception {
        launchWithPage("example.org/before");
        // Writes a minimal .mht file into the saved-page directory, so the list has a row at
        // position 0.
        File page = new File(SavedPageManager.getSavedPageDir(), "Kept page.mht");
        Files.write(page.toPath(), "MIME-Version: 1.0\n".getBytes());

        Activity list = Robolectric.buildActivity(SavedPageActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.lv_savedpage);
        // getView with a null convert view builds the row, and clicking it should start an intent
        // aimed at the browser.
        rows.getAdapter().getView(0, null, rows).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        // the host hands the intent to the running browser only when its launch mode says so
        ActivityInfo info = app.getPackageManager().getActivityInfo(open.getComponent(), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        controller.newIntent(open);
        idle();
        assertEquals("file://" + page.getAbsolutePath(), lastLoaded());

        // a path outside the saved pages, or none, as another app may send, opens nothing
        String outside = new File(app.getFilesDir(), "notes.txt").getAbsolutePath();
        // Sends two more intents, one naming a file outside the saved-page directory and one with
        // no extras. After both, the last load must still be the saved page.
        controller.newIntent(new Intent(open).putExtra("com.velvotro.browser.BrowserActivity.type.load.savedpage.data", outside));
        controller.newIntent(new Intent(open.getAction()).setComponent(open.getComponent()));
        idle();
        assertEquals("file://" + page.getAbsolutePath(), lastLoaded());
    }

    @Test
    public void webSearchFromAnotherAppReachesTheBrowser() throws Exception {
        Intent search = new Intent(Intent.ACTION_WEB_SEARCH).putExtra("query", "cats dogs");
        // Exactly one activity in the app must answer ACTION_WEB_SEARCH, and it must be the
        // splash.
        List<ResolveInfo> handlers = app.getPackageManager().queryIntentActivities(search, 0);
        assertEquals(1, handlers.size());
        assertEquals(WelcomeActivity.class.getName(), handlers.get(0).activityInfo.name);
        BrowserActivity activity = launch(search.setClassName(app, handlers.get(0).activityInfo.name));
        assertEquals(SearchEngineIcons.getSearchUrl("cats dogs", activity), lastLoaded());
        // The space in the query must become + in the loaded URL, as in cats+dogs.
        assertTrue(lastLoaded(), lastLoaded().contains("cats+dogs"));
    }

    /**
     * Opens the engine picker and taps the entry after the current one, wrapping with modulo: with
     * 3 engines and engine 2 current, it picks 0.
     */
    private static void switchEngine(BrowserActivity activity) {
        activity.findViewById(R.id.search_engine_icons).performClick();
        idle();
        ListView engines = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        int next = (ConfigManager.getInstance().getSearchEngine() + 1) % engines.getCount();
        engines.performItemClick(engines.getChildAt(next), next, next);
        idle();
    }

    @Test
    public void engineIconSearchesThePageQueryAgainWithItsSpaces() throws Exception {
        BrowserActivity activity = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        type(activity, "cats dogs");
        // Keeps the first search URL so the test can show that the switch loads something new.
        String first = lastLoaded();
        switchEngine(activity);
        assertNotEquals(first, lastLoaded());
        // The new engine's URL carries the same query with its space kept, as built by
        // SearchEngineIcons.buildSearchUrl.
        assertEquals(SearchEngineIcons.buildSearchUrl("cats dogs", activity), lastLoaded());

        // a link on the result page searches something else; the icon then takes that query
        String other = SearchEngineIcons.buildSearchUrl("red fox", activity);
        // Loads another result page and reports its start, so the icon must take its query from
        // the page now shown rather than from the typed text.
        currentWebView().loadUrl(other);
        shadowOf(currentWebView()).getWebViewClient().onPageStarted(currentWebView(), other, null);
        idle();
        switchEngine(activity);
        assertNotEquals(other, lastLoaded());
        assertEquals(SearchEngineIcons.buildSearchUrl("red fox", activity), lastLoaded());
    }

    /**
     * Records each answer in call order instead of acting on it, so the test can check what the
     * dialog or the stored choice decided.
     */
    static class SslHandler extends SslErrorHandler {
        final List<String> answers = new ArrayList<>();

        @Override
        public void proceed() {
            answers.add("proceed");
        }

        @Override
        public void cancel() {
            answers.add("cancel");
        }
    }

    @Test
    public void neverRemindLetsTheNextCertificateErrorThrough() throws Exception {
        launchWithPage("example.org/secure");
        // An untrusted certificate valid from the epoch for 365 days, that is 86400000 ms per day
        // times 365.
        SslError error = new SslError(SslError.SSL_UNTRUSTED, new SslCertificate("CN=bad.example.com",
                "CN=Some CA", new Date(0), new Date(86400000L * 365)));
        SslHandler first = new SslHandler();
        shadowOf(currentWebView()).getWebViewClient().onReceivedSslError(currentWebView(), first, error);
        // The first error must start SSLDialog rather than answering at once.
        Intent dialogIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(SSLDialog.class.getName(), dialogIntent.getComponent().getClassName());
        Activity dialog = Robolectric.buildActivity(SSLDialog.class, dialogIntent).setup().get();
        // Ticking never-remind and then continuing must proceed this request exactly once.
        dialog.findViewById(R.id.cb_never_remind).performClick();
        dialog.findViewById(R.id.btn_continue).performClick();
        assertEquals("[proceed]", first.answers.toString());

        SslHandler second = new SslHandler();
        shadowOf(currentWebView()).getWebViewClient().onReceivedSslError(currentWebView(), second, error);
        // The second error starts no dialog and is proceeded at once.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("[proceed]", second.answers.toString());
    }

    @Test
    public void httpAuthCancelAnswersThePage() throws Exception {
        launchWithPage("example.org/private");
        final List<String> answers = new ArrayList<>();
        HttpAuthHandler handler = new HttpAuthHandler() {
            @Override
            public void proceed(String username, String password) {
                answers.add(username);
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        };
        shadowOf(currentWebView()).getWebViewClient().onReceivedHttpAuthRequest(currentWebView(), handler, "example.org", "realm");
        // The auth dialog's left button cancels, and the handler must see exactly one cancel.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_btn_left).performClick();
        assertEquals("[cancel]", answers.toString());
    }

    /**
     * Minimal params for an open-one-file request with a single accepted MIME type; the other
     * getters return null or false.
     */
    private static WebChromeClient.FileChooserParams accepting(String type) {
        return new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{type}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        };
    }

    @Test
    public void fileChooserAnswersPickAndCancel() throws Exception {
        BrowserActivity activity = launchWithPage("example.org/upload");
        WebChromeClient chrome = shadowOf(currentWebView()).getWebChromeClient();
        WebChromeClient.FileChooserParams params = accepting("*/*");
        final List<String> answers = new ArrayList<>();
        // Arrays.toString gives [uri] for a picked file and null for a null array, so the list
        // records each answer in order.
        ValueCallback<Uri[]> callback = value -> answers.add(Arrays.toString(value));
        ShadowActivity browser = shadowOf(activity);
        Uri picked = Uri.parse("content://files.example/doc.txt");

        assertTrue(chrome.onShowFileChooser(currentWebView(), callback, params));
        // The chooser starts an activity for result, and receiveResult feeds the answer back to
        // the activity.
        Intent request = browser.getNextStartedActivityForResult().intent;
        browser.receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(chrome.onShowFileChooser(currentWebView(), callback, params));
        request = browser.getNextStartedActivityForResult().intent;
        // Cancelling must answer the callback with null, so each request gets one answer.
        browser.receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals("[[" + picked + "], null]", answers.toString());

        // a picture with no gallery app to pick it from is answered at once
        assertTrue(chrome.onShowFileChooser(currentWebView(), callback, accepting("image/*")));
        assertEquals("[[" + picked + "], null, null]", answers.toString());
    }
}
