/*
 * Holds ad options together with a Bundle, both stored by reference and never reassigned.
 */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;

public class OooOo {
    private final com.google.android.gms.ads.OooO0O0_2 OooO00o;
    private final Bundle OooO0O0;

    public OooOo(com.google.android.gms.ads.OooO0O0_2 adOptions, Bundle bundle) {
        OooO00o = adOptions;
        this.OooO0O0 = bundle;
    }
}
