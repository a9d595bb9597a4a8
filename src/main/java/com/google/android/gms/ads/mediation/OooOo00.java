/*
 * Banner callbacks, and every one of them gets the MediationBannerAdapter that raised the event.
 */
package com.google.android.gms.ads.mediation;

@Deprecated
public interface OooOo00 {
    void OooO(MediationBannerAdapter mediationBannerAdapter);

    void OooO00o(MediationBannerAdapter mediationBannerAdapter);

    void OooO0o0(MediationBannerAdapter mediationBannerAdapter, com.google.android.gms.ads.AdError adError);

    void OooO0oO(MediationBannerAdapter mediationBannerAdapter);

    void OooOOO(MediationBannerAdapter mediationBannerAdapter);

    /**
     * Passes a named string value from the adapter.
     */
    void OooOOo0(MediationBannerAdapter mediationBannerAdapter, String name, String value);
}
