/*
 * Interstitial callbacks, and every one of them gets the MediationInterstitialAdapter that raised
 * the event.
 */
package com.google.android.gms.ads.mediation;

@Deprecated
public interface o0OoOo0 {
    /**
     * Reports a failure as an int code, where OooOO0o reports it as an AdError.
     */
    @Deprecated
    void OooO0Oo(MediationInterstitialAdapter mediationInterstitialAdapter, int errorCode);

    void OooOO0o(MediationInterstitialAdapter mediationInterstitialAdapter, com.google.android.gms.ads.AdError adError);

    void OooOOO0(MediationInterstitialAdapter mediationInterstitialAdapter);

    void OooOOOO(MediationInterstitialAdapter mediationInterstitialAdapter);

    void OooOOoo(MediationInterstitialAdapter mediationInterstitialAdapter);
}
