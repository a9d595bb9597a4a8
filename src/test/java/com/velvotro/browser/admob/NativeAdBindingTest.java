/*
 * Loads one native ad through the ads library's AdLoader inside a Robolectric-built
 * BrowserActivity. It then checks that populateNativeAdView copies the ad's headline, body and
 * call-to-action text into the views of the app's native_unified_main layout. The forNativeAd
 * callback collects ads into a list, which is read after the main looper is idled. The asserted
 * texts are those the ad loaded here carries.
 */
package com.velvotro.browser.admob;

import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.velvotro.browser.R;
import com.velvotro.browser.activity.BrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NativeAdBindingTest {

    @Test
    public void aLoadedNativeAdsAssetsAreBoundIntoTheAppsAdView() {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        final List<NativeAd> loaded = new ArrayList<>();
        // Video starts muted; the option only shapes the request and is not checked below.
        NativeAdOptions options = new NativeAdOptions.Builder()
                .setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build()).build();
        new AdLoader.Builder(browser, "ca-app-pub-3940256099942544/2247696110")
                .forNativeAd(loaded::add).withNativeAdOptions(options).build()
                .loadAd(new AdRequest.Builder().build());
        // The loader delivers on the main looper, so the list fills only after this idle, and
        // exactly one ad is expected.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loaded.size());

        // Inflating with a null parent returns the layout's root view, which must be a
        // NativeAdView for the cast to hold.
        NativeAdView adView = (NativeAdView) browser.getLayoutInflater().inflate(R.layout.native_unified_main, null);
        browser.populateNativeAdView(loaded.get(0), adView);
        assertEquals("Ad", ((TextView) adView.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Placeholder ad", ((TextView) adView.findViewById(R.id.ad_body)).getText().toString());
        assertEquals("Open", ((Button) adView.findViewById(R.id.ad_call_to_action)).getText().toString());
    }
}
