/*
 * Checks that the ad units the app requests are served: a native ad in the exit dialog, and an
 * interstitial that the download menu entry uses up. Each step is followed by a second of looper
 * time, so ad load callbacks have run before the views and flags are checked.
 */
package com.velvotro.browser.admob;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.velvotro.browser.R;
import com.velvotro.browser.activity.BrowserActivity;
import com.velvotro.browser.download.DownloadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdUnitsTest {

    private static void idle() {
        // One second of looper time covers the posted ad load and show callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void unitsTheAppNamesAreServed() {
        ActivityController<BrowserActivity> controller =
                Robolectric.buildActivity(BrowserActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        idle();
        BrowserActivity activity = controller.get();
        // Back on the browser's first screen opens a dialog, and the test expects a native ad
        // shown inside it.
        activity.onBackPressed();
        idle();
        View container = ShadowDialog.getLatestDialog().findViewById(R.id.native_ad_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(((ViewGroup) container).getChildAt(0) instanceof NativeAdView);
        ShadowDialog.getLatestDialog().dismiss();
        // The dialog is dismissed first so later clicks reach the activity. The interstitial must
        // be loaded before the download entry can use it.
        assertTrue(activity.hasInterstitialAd());
        activity.findViewById(R.id.rl_menu).performClick();
        idle();
        activity.findViewById(R.id.rl_download).performClick();
        idle();
        // Opening downloads uses up the loaded interstitial, and the flag is then false.
        assertFalse(activity.hasInterstitialAd());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), next.getComponent().getClassName());
    }
}
