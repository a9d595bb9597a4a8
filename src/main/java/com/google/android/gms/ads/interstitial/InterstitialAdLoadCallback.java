package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.OooO0o_2;

/**
 * Callback typed to InterstitialAd; it adds no members of its own.
 */
public abstract class InterstitialAdLoadCallback extends OooO0o_2<InterstitialAd> {
}
