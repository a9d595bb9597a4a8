/*
 * Factory type whose shared DEFAULT instance is a DefaultRewardedAdFactory.
 */
package com.google.android.gms.ads.rewarded;

public interface RewardedAdFactory {
    RewardedAdFactory DEFAULT = new DefaultRewardedAdFactory();
}
