package com.google.android.gms.ads.rewarded;

/**
 * Default {@link RewardedAdFactory} implementation.
 */
final class DefaultRewardedAdFactory implements RewardedAdFactory {
}
