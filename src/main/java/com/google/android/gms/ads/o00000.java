/*
 * Holds one static Feature named "additional_video_csi" with value 1, and a one-element array that
 * contains that same Feature.
 */
package com.google.android.gms.ads;

import com.google.android.gms.common.Feature;

public final class o00000 {

    public static final Feature[] OooO0O0;
    public static final Feature OooO00o;

    static {
        OooO00o = new Feature("additional_video_csi", 1L);
        // The static block runs top to bottom, so OooO00o is already set when it is placed in the
        // array; swapping the two lines would store null instead.
        OooO0O0 = new Feature[]{o00000.OooO00o};
    }
}
