/*
 * Native ad callbacks, and each one receives the MediationNativeAdapter that raised the event.
 */
package com.google.android.gms.ads.mediation;

@Deprecated
public interface o00Oo0 {
    void OooO0O0(MediationNativeAdapter mediationNativeAdapter);

    void OooO0OO(MediationNativeAdapter mediationNativeAdapter, com.google.android.gms.ads.AdError adError);

    void OooO0o(MediationNativeAdapter mediationNativeAdapter, com.google.android.gms.ads.formats.OooO0o_2 nativeAd);

    void OooO0oo(MediationNativeAdapter mediationNativeAdapter);

    void OooOO0(MediationNativeAdapter mediationNativeAdapter);

    /**
     * Like OooO0o, but it also passes a name string with the native ad.
     */
    void OooOO0O(MediationNativeAdapter mediationNativeAdapter, com.google.android.gms.ads.formats.OooO0o_2 nativeAd, String name);

    /**
     * Hands over an o0Oo0oo mapper that carries the loaded ad's text, images and views.
     */
    void OooOOOo(MediationNativeAdapter mediationNativeAdapter, o0Oo0oo nativeAdMapper);

    void OooOOo(MediationNativeAdapter mediationNativeAdapter);
}
