/*
 * Drives the interstitial ad methods of BrowserActivity under Robolectric and checks which
 * listener callbacks fire and in what order. Each test builds the activity and idles the main
 * looper so posted start-up work and ad callbacks run. It then loads an ad through an Events
 * listener that records callback names. One test follows a load through a single show to dismissal
 * and checks the ad cannot be shown again; the other clears the active network and expects only
 * the failure callback.
 */
package com.velvotro.browser.admob;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.velvotro.browser.activity.BrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseAdActivityTest {

    /**
     * Records each callback as a short word, so a test can check the whole sequence, order
     * included, with one list equality.
     */
    static class Events extends InterstitialListener {
        final List<String> seen = new ArrayList<>();

        @Override
        public void onAdLoadFailed() {
            seen.add("failed");
        }

        @Override
        public void onAdLoaded() {
            seen.add("loaded");
        }

        @Override
        public void onAdDismissed() {
            seen.add("dismissed");
        }

        @Override
        public void onAdShown() {
            seen.add("shown");
        }
    }

    @Test
    public void interstitialLoadsShowsOnceThenIsGone() {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        // Start-up work posted to the main looper has to run before an ad is loaded; idling here
        // flushes it.
        shadowOf(Looper.getMainLooper()).idle();
        Events events = new Events();
        browser.loadInterstitialAd(browser, "ca-app-pub-3940256099942544/1033173712", events);
        // The load result arrives through the main looper, so hasInterstitialAd can only report
        // true after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(browser.hasInterstitialAd());

        assertTrue(browser.showInterstitialAd(browser));
        shadowOf(Looper.getMainLooper()).idle();
        // Showing reports shown and then dismissed once the looper is idled; equality with exactly
        // these three words also proves that no failure callback fired.
        assertEquals(Arrays.asList("loaded", "shown", "dismissed"), events.seen);
        assertFalse(browser.hasInterstitialAd());
        assertFalse(browser.showInterstitialAd(browser));
    }

    @Test
    public void offlineLoadEndsInTheFailureCallback() {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With no active network info the load is expected to end in onAdLoadFailed, as the
        // assertion below checks.
        shadowOf((ConnectivityManager) browser.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        Events events = new Events();
        browser.loadInterstitialAd(browser, "YOUR_INTERSTITIAL_AD_UNIT_ID", events);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("failed"), events.seen);
        // A failed load leaves nothing to show, so show returns false.
        assertFalse(browser.showInterstitialAd(browser));
    }
}
