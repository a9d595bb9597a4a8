/*
 * Holds the settings of one mediation ad request in private final fields that are set once by the
 * constructor.
 */
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

public class OooO0OO_2 {
    private final Bundle OooO0OO;
    private final Bundle OooO0O0;
    private final Context OooO0Oo;
    private final String OooO;
    /**
     * Server parameters, passed in as a single string.
     */
    private final String OooO00o;
    private final boolean OooO0o0;
    private final int OooO0o;
    private final int OooO0oO;

    private final String OooO0oo;

    /**
     * Both Bundles are stored by reference, so any change the caller makes to them after
     * construction is still visible through this object.
     */
    public OooO0OO_2(Context context, String serverParameters, Bundle mediationExtras, Bundle customEventExtras, boolean testMode, Location location, int childDirectedTreatment, int taggedForChildDirectedTreatment, String maxAdContentRating, String requestAgent) {
        this.OooO00o = serverParameters;
        this.OooO0O0 = mediationExtras;
        this.OooO0OO = customEventExtras;
        this.OooO0Oo = context;
        this.OooO0o0 = testMode;
        this.OooO0o = childDirectedTreatment;
        this.OooO0oO = taggedForChildDirectedTreatment;
        this.OooO0oo = maxAdContentRating;
        this.OooO = requestAgent;
    }
}
