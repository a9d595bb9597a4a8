package com.google.android.gms.ads.rewarded;

/* Stand-in for the ads SDK (play-services-ads): a rewarded placeholder ad; its load runs the tree's
   RewardedAdLoadTask. */

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {
    private final String adUnitId;

    public RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            RewardedAdLoadCallback loadCallback) {
        new RewardedAdLoadTask(context, adUnitId, adRequest, loadCallback).run();
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
