package com.google.android.gms.ads;

/* Stand-in for the ads SDK (play-services-ads): result of loading one ad of type AdT. */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
