/*
 * On each OooO0O0 call, supplies the vc from OooOO0O_2.OooO00o, handing it to wt3.OooO0O0 before
 * returning that same object.
 */
package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.nt3;
import com.google.android.gms.internal.ads.vc;
import com.google.android.gms.internal.ads.wt3;

public final class OooOOO0_2 implements nt3 {
    private final OooOO0O_2 OooO00o;

    public OooOOO0_2(OooOO0O_2 source) {
        this.OooO00o = source;
    }

    @Override
    public final Object OooO0O0(){
        vc adInfo = OooO00o.OooO00o();
        wt3.OooO0O0(adInfo);
        return adInfo;
    }
}
