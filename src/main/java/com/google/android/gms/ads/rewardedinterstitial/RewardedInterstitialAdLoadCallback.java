package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.OooO0o_2;

/**
 * Callback typed to RewardedInterstitialAd; it adds no members of its own.
 */
public abstract class RewardedInterstitialAdLoadCallback extends OooO0o_2<RewardedInterstitialAd> {
}
