/*
 * Request type with the same data as OooO0OO_2, since it adds no fields.
 */
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

public class OooOOO0_2 extends OooO0OO_2 {
    /**
     * Forwards every argument unchanged to OooO0OO_2, so building one is the same as building the
     * base type.
     */
    public OooOOO0_2(Context context, String serverParameters, Bundle mediationExtras, Bundle customEventExtras, boolean testMode, Location location, int childDirectedTreatment, int taggedForChildDirectedTreatment, String maxAdContentRating, String requestAgent) {
        super(context, serverParameters, mediationExtras, customEventExtras, testMode, location, childDirectedTreatment, taggedForChildDirectedTreatment, maxAdContentRating, requestAgent);
    }
}
