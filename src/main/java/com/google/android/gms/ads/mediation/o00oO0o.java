/*
 * Extends OooO_2 with native ad options, a Map and two flags.
 */
package com.google.android.gms.ads.mediation;

import java.util.Map;

@Deprecated
public interface o00oO0o extends OooO_2 {
    /**
     * OooO0OO returns the same type without being deprecated.
     */
    @Deprecated
    com.google.android.gms.ads.nativead.NativeAdOptions OooOO0();

    Map OooO00o();

    com.google.android.gms.ads.nativead.NativeAdOptions OooO0OO();

    boolean OooO0O0();

    boolean OooO0o0();
}
