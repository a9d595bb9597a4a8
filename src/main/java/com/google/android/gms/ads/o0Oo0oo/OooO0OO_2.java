/*
 * A Runnable that performs a deferred rewarded interstitial load with the four values captured at
 * construction. RewardedInterstitialAd.load schedules it on v30.OooO0O0 when its two flags are on.
 */
package com.google.android.gms.ads.o0Oo0oo;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.android.gms.internal.ads.AdErrorReporter;
import com.google.android.gms.internal.ads.x00;

public final class OooO0OO_2 implements Runnable {
    public final Context OooOOOO;

    public final String OooOOOo;

    public final AdRequest OooOOo0;

    public final RewardedInterstitialAdLoadCallback OooOOo;

    @Override
    public final void run() {
        Context localContext = this.OooOOOO;
        String localAdUnitId = this.OooOOOo;
        AdRequest localAdRequest = this.OooOOo0;
        RewardedInterstitialAdLoadCallback localCallback = this.OooOOo;
        try {
            // buildRequest runs here on the executor thread, not at construction. Only
            // IllegalStateException is caught, so any other exception still propagates out of run.
            new x00(localContext, localAdUnitId).OooO0Oo(localAdRequest.buildRequest(), localCallback);
        } catch (IllegalStateException error){
            // Report the failure instead of letting it escape the executor
            AdErrorReporter.getInstance(localContext).report(error, "RewardedInterstitialAd.load");
        }
    }

    /**
     * Stores the arguments as given without null checks; load has already checked them before
     * scheduling.
     */
    public OooO0OO_2(Context context, String adUnitId,
                     AdRequest adRequest, RewardedInterstitialAdLoadCallback callback){
        this.OooOOOO = context;
        this.OooOOOo = adUnitId;
        this.OooOOo0 = adRequest;
        this.OooOOo = callback;
    }
}
