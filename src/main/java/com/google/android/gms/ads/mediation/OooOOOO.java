/*
 * Request type that extends OooO0OO_2 with an ad size.
 */
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

public class OooOOOO extends OooO0OO_2 {
    /**
     * The ad size, which is the only state this class adds to the base type.
     */
    private final com.google.android.gms.ads.OooOO0O_2 OooOO0;

    /**
     * The adSize argument comes before requestAgent here, but the base constructor still receives
     * requestAgent last.
     */
    public OooOOOO(Context context, String serverParameters, Bundle mediationExtras, Bundle customEventExtras, boolean testMode, Location location, int childDirectedTreatment, int taggedForChildDirectedTreatment, String maxAdContentRating, com.google.android.gms.ads.OooOO0O_2 adSize, String requestAgent) {
        super(context, serverParameters, mediationExtras, customEventExtras, testMode, location, childDirectedTreatment, taggedForChildDirectedTreatment, maxAdContentRating, requestAgent);
        this.OooOO0 = adSize;
    }
}
