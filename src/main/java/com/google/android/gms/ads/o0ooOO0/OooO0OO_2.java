/*
 * A Runnable that loads an interstitial ad through iq.OooO0o, using the context, ad unit id,
 * request and callback captured at construction.
 */
package com.google.android.gms.ads.o0ooOO0;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.internal.ads.iq;
import com.google.android.gms.internal.ads.AdErrorReporter;

public final class OooO0OO_2 implements Runnable {
    public final Context OooOOOO;

    public final String OooOOOo;

    public final AdRequest OooOOo0;

    public final InterstitialAdLoadCallback OooOOo;

    @Override
    public final void run() {
        Context localContext = this.OooOOOO;
        String localAdUnitId = this.OooOOOo;
        AdRequest localAdRequest = this.OooOOo0;
        InterstitialAdLoadCallback localCallback = this.OooOOo;
        try {
            // buildRequest is called only when run executes. Only IllegalStateException is caught
            // and reported; any other exception leaves run.
            new iq(localContext, localAdUnitId).OooO0o(localAdRequest.buildRequest(), localCallback);
        } catch (IllegalStateException error){
            // Report the failure instead of letting it escape the executor
            AdErrorReporter.getInstance(localContext).report(error, "InterstitialAd.load");
        }
    }

    /**
     * Stores the four arguments as given; nothing is checked here, so callers must validate them
     * first.
     */
    public OooO0OO_2(Context context, String adUnitId,
                     AdRequest adRequest, InterstitialAdLoadCallback callback){
        this.OooOOOO = context;
        this.OooOOOo = adUnitId;
        this.OooOOo0 = adRequest;
        this.OooOOo = callback;
    }
}
