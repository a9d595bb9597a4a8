/*
 * Callback with a single method that receives an AdError.
 */
package com.google.android.gms.ads.mediation;

public interface OooO0o_2<MediationAdT, MediationAdCallbackT> {
    void OooO00o(com.google.android.gms.ads.AdError adError);
}
