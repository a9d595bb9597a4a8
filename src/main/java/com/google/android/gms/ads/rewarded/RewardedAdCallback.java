package com.google.android.gms.ads.rewarded;

/**
 * Interface to receive {@link RewardedAd} callbacks.
 */
public interface RewardedAdCallback {
    /**
     * Callback invoked when the rewarded ad has completed.
     */
    void onComplete();
}
