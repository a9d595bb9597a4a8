package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

/**
 * Abstract class that is extended in order to receive
 * load callbacks from the rewarded ad load request.
 */
public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
