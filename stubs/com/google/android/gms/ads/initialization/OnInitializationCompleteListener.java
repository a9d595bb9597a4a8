package com.google.android.gms.ads.initialization;

/* Stand-in for the ads SDK (play-services-ads): told when MobileAds.initialize completes. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
