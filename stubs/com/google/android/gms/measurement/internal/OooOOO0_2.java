// Stand-in for the measurement SDK's consent type (play-services-measurement), not served here:
// the two storage types and the bundle key each is read under.
package com.google.android.gms.measurement.internal;

public enum OooOOO0_2 {
    AD_STORAGE("ad_storage"),
    ANALYTICS_STORAGE("analytics_storage");

    /** The types in the order of their characters in the stored consent string. */
    public static final OooOOO0_2[] OooOOo0 = {AD_STORAGE, ANALYTICS_STORAGE};

    public final String OooOOoo;

    OooOOO0_2(String key) {
        this.OooOOoo = key;
    }
}
