/*
 * Immutable holder that carries a single NativeAdView reference set at construction.
 */
package com.google.android.gms.ads.nativead;

public final class NativeAdViewHolder {

    public final NativeAdView nativeAdView;

    public NativeAdViewHolder(NativeAdView nativeAdView) {
        this.nativeAdView = nativeAdView;
    }
}
