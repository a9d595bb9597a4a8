package com.velvotro.browser.admob;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velvotro.browser.utils.Logger;

/**
 * Load callback for loadInterstitialAd. Writes the result into the activity's interstitialAd field
 * and forwards events to the listener, holding the activity until the callback is released.
 */
class BaseAdActivity$InterstitialLoadCallback extends InterstitialAdLoadCallback {


    final BaseAdActivity activity;
    final InterstitialListener listener;

    BaseAdActivity$InterstitialLoadCallback(BaseAdActivity activity, InterstitialListener listener) {
        this.activity = activity;
        this.listener=listener;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i(BaseAdActivity.TAG, loadAdError.getMessage());
        // Clears any older ad so hasInterstitialAd reports false after a failure.
        activity.interstitialAd = null;
        listener.onAdLoadFailed();
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        Logger.logMessage("admob:onAdLoaded");
        activity.interstitialAd = interstitialAd;
        // Attached before the listener hears of the load, so an immediate show already reports
        // through these callbacks.
        activity.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Logger.logMessage("onAdClicked");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                Logger.logMessage("onAdDismissedFullScreenContent");
                if(listener!=null){
                    listener.onAdDismissed();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                Logger.logMessage("onAdFailedToShowFullScreenContent");
                activity.interstitialAd = null;
                if(listener!=null){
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
                // Cleared on show rather than on dismiss, so showInterstitialAd returns false
                // until the next load completes.
                activity.interstitialAd = null;
                if(listener!=null){
                    listener.onAdShown();
                }
                Logger.logMessage("onAdShowedFullScreenContent");
            }
        });
        Log.i(BaseAdActivity.TAG, "onAdLoaded");
        listener.onAdLoaded();
    }
}
