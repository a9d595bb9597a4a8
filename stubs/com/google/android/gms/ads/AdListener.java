package com.google.android.gms.ads;

/* Stand-in for the ads SDK (play-services-ads): events of an ad loaded through AdLoader. */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdSwipeGestureClicked() {
    }

    public void onAdOpened() {
    }
}
