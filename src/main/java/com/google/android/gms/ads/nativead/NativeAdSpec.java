/*
 * Empty final class; NativeAdOptions takes one in its constructor but ignores it.
 */
package com.google.android.gms.ads.nativead;

public final class NativeAdSpec {
}
