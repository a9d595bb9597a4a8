package com.google.android.gms.ads.interstitial;

/* Stand-in for the ads SDK (play-services-ads): a full-screen interstitial placeholder ad; its load
   runs the tree's interstitial load task (o0ooOO0/OooO0OO_2). */

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdStandIn;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.o0ooOO0.OooO0OO_2;

public class InterstitialAd {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    /**
     * The public InterstitialAd is abstract and is only obtained through load; this stub can be
     * built directly from an ad unit id.
     */
    public InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
        new OooO0OO_2(context, adUnitId, adRequest, loadCallback).run();
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        AdStandIn.show(activity, shown, fullScreenContentCallback);
        shown = shown || activity != null;
    }
}
