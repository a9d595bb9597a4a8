/*
 * Loads one AdMob interstitial per loadInterstitial call and keeps it in a single field that
 * showInterstitial reads. The ads library's load and full-screen callbacks update that field and
 * pass events on to the caller's InterstitialListener: load success or failure, shown, and
 * dismissed. The field is set only by a successful load, so a caller must load again before each
 * further show.
 */
package com.velvotro.browser.admob;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velvotro.browser.utils.Logger;

/**
 * Holds at most one loaded interstitial; it is cleared on load failure and once it shows or fails to show, so
 * each ad is shown at most once.
 */
public class BaseAdAppCompatActivity extends AppCompatActivity {
    /**
     * Written only from ads-library callbacks; a later successful load replaces any ad still held
     * here.
     */
    private InterstitialAd interstitialAd;
    public static String TAG = "admob";

    /**
     * True only from a successful load until the ad shows or fails to show, or a later load fails.
     */
    public boolean isAdLoaded() {
        return interstitialAd != null;
    }

    /**
     * The ad is loaded with this activity as its context, not mContext. The result arrives
     * asynchronously, so isAdLoaded does not reflect a new ad until onAdLoaded runs.
     */
    public void loadInterstitial(Context mContext, String interId, final InterstitialListener listener) {
        Logger.logMessage("admob:loadAdmobInt");
        InterstitialAd.load(BaseAdAppCompatActivity.this, interId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                interstitialAd = null;
                listener.onAdLoadFailed();
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAdd) {
                Logger.logMessage("admob:" + "onAdLoaded");
                // The listener is told before the ad is stored, so inside listener.onAdLoaded,
                // isAdLoaded still returns the previous state and a show from there finds no new
                // ad.
                listener.onAdLoaded();
                interstitialAd = interstitialAdd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        Logger.logMessage("onAdClicked");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        Logger.logMessage("onAdDismissedFullScreenContent");
                        if (listener != null) {
                            // The field was already cleared when the ad showed, so dismissal only
                            // passes the event on.
                            listener.onAdDismissed();
                        }

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        Logger.logMessage("onAdFailedToShowFullScreenContent");
                        // A failed show is reported as a dismissal, so callers continue the same
                        // way whether or not the ad appeared.
                        interstitialAd = null;
                        if (listener != null) {
                            listener.onAdDismissed();
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        Logger.logMessage("onAdImpression");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        // Clearing on show rather than on dismissal is what limits each loaded ad
                        // to one showing; isAdLoaded is already false while the ad is on screen.
                        interstitialAd = null;
                        if (listener != null) {
                            listener.onAdShown();
                        }
                        Logger.logMessage("onAdShowedFullScreenContent");
                    }


                });
                Log.i(TAG, "onAdLoaded");
            }
        });
    }

    /**
     * True means show was requested, not that the ad appeared; the ad stays held until it shows or fails to
     * show.
     */
    public boolean showInterstitial(Activity mContext) {
        if (interstitialAd != null) {
            interstitialAd.show( mContext);
            return true;
        } else {
            Logger.logMessage("The interstitial ad wasn't ready yet.");
            return false;
        }
    }
}
