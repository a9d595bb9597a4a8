/*
 * Tests the SSL error flow, in which a WebView SSL error launches SSLDialog through an intent
 * carrying a SafeSslErrorContext id. The user's choice in that dialog is passed back to the
 * SslErrorHandler that SslErrorManager holds under the id. The first test drives this from a
 * loaded tab and checks that continuing calls proceed and drops the manager's entry. The second
 * calls the manager directly with two errors and checks that leaving one dialog cancels only its
 * own handler.
 */
package com.velvotro.browser.safe.ssl;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.homepage.customlogo.HomeLogoViewTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SSLDialogTest {

    /**
     * Records each answer instead of acting on it, so the tests can assert exactly which calls the
     * dialog made and how many.
     */
    static class Handler extends SslErrorHandler {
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

    /**
     * Builds an untrusted-certificate error for a certificate whose subject has a common name and
     * an organisation, valid for 365 days from time zero; both tests use it.
     */
    private static SslError error() {
        SslCertificate cert = new SslCertificate("CN=bad.example.com, O=Bad Org", "CN=Some CA",
                new Date(0), new Date(86400000L * 365));
        return new SslError(SslError.SSL_UNTRUSTED, cert);
    }

    @Test
    public void webViewSslErrorOpensTheDialogAndContinueProceeds() throws Exception {
        // Clicking the Example tile loads a page, so a tab's WebView gets a client and a last
        // loaded URL; the loop keeps the last WebView having both, since the decor view can hold
        // several.
        Activity browser = HomeLogoViewTest.startBrowser();
        HomeLogoViewTest.findTile(browser.getWindow().getDecorView(), "Example").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        List<WebView> webViews = new ArrayList<>();
        HomeLogoViewTest.collectWebViews(browser.getWindow().getDecorView(), webViews);
        WebView webView = null;
        for (WebView candidate : webViews) {
            if (shadowOf(candidate).getWebViewClient() != null && shadowOf(candidate).getLastLoadedUrl() != null) {
                webView = candidate;
            }
        }
        assertNotNull(webView);
        // Clearing earlier starts makes the next getNextStartedActivity return the dialog intent
        // rather than one left from start-up or the tile click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        Handler handler = new Handler();
        // Calling the WebView client directly imitates the engine reporting an SSL error for the
        // loaded page.
        shadowOf(webView).getWebViewClient().onReceivedSslError(webView, handler, error());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SSLDialog.class.getName(), intent.getComponent().getClassName());

        // The dialog is built from the captured intent, so it receives the context id that links
        // it to this handler.
        Activity dialog = Robolectric.buildActivity(SSLDialog.class, intent).setup().get();
        // The continue tip is tapped before the certificate rows are checked; the first issued-to
        // row's second child must then show only the common name parsed from the subject, without
        // the organisation part.
        dialog.findViewById(R.id.text_continue_tip).performClick();
        LinearLayout issuedTo = dialog.findViewById(R.id.layout_issued_to);
        assertEquals(2, issuedTo.getChildCount());
        assertEquals("bad.example.com",
                ((TextView) ((LinearLayout) issuedTo.getChildAt(0)).getChildAt(1)).getText().toString());
        // Continuing takes two taps, confirm and then continue; afterwards the handler must have
        // seen exactly one proceed and the dialog must be finishing.
        dialog.findViewById(R.id.btn_confirm).performClick();
        dialog.findViewById(R.id.btn_continue).performClick();
        assertTrue(dialog.isFinishing());
        assertEquals("[proceed]", handler.answers.toString());
        // After the answer, the entry stored under the intent's id is gone from the manager; -1 is
        // only the fallback when the extra is missing.
        assertNull(SslErrorManager.getInstance().getEntry(intent.getLongExtra("SafeSslErrorContext", -1)));
    }

    @Test
    public void leavingTheDialogCancelsOnceAndSeveralErrorsWaitApart() throws Exception {
        // Each showSslDialog call starts its own dialog activity, and the intents are read back in
        // start order from the application's queue.
        HomeLogoViewTest.waitForAppInit();
        Handler first = new Handler();
        Handler second = new Handler();
        SslErrorManager.getInstance().showSslDialog(first, error());
        Intent firstIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SslErrorManager.getInstance().showSslDialog(second, error());
        Intent secondIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        long secondId = secondIntent.getLongExtra("SafeSslErrorContext", -1);
        // Distinct ids keep the two pending errors apart, so answering one dialog cannot reach the
        // other's handler.
        assertTrue(secondId != firstIntent.getLongExtra("SafeSslErrorContext", -1));

        ActivityController<SSLDialog> controller = Robolectric.buildActivity(SSLDialog.class, firstIntent).setup();
        // Taking the first dialog through pause, stop and destroy without pressing a button counts
        // as leaving it, and its handler must get exactly one cancel.
        controller.pause().stop().destroy();
        assertEquals("[cancel]", first.answers.toString());
        // The second error stays unanswered, and its entry remains in the manager for its own
        // dialog.
        assertEquals("[]", second.answers.toString());
        assertNotNull(SslErrorManager.getInstance().getEntry(secondId));
    }
}
