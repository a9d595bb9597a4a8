/*
 * Request type that extends OooO0OO_2 with native ad options.
 */
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzbek;

public class o00O0O extends OooO0OO_2 {
    private final zzbek OooOO0;

    /**
     * Takes the same arguments as the base type, plus nativeOptions at the end, which only this
     * class keeps.
     */
    public o00O0O(Context context, String serverParameters, Bundle mediationExtras, Bundle customEventExtras, boolean testMode, Location location, int childDirectedTreatment, int taggedForChildDirectedTreatment, String maxAdContentRating, String requestAgent, zzbek nativeOptions) {
        super(context, serverParameters, mediationExtras, customEventExtras, testMode, location, childDirectedTreatment, taggedForChildDirectedTreatment, maxAdContentRating, requestAgent);
        this.OooOO0 = nativeOptions;
    }
}
