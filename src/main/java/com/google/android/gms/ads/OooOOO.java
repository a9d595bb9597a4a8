/*
 * Supplies the String from OooOO0O_2.OooO0O0, handing it to wt3.OooO0O0 before returning that same
 * value.
 */
package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.nt3;
import com.google.android.gms.internal.ads.wt3;

public final class OooOOO implements nt3 {
    private final OooOO0O_2 OooO00o;

    public OooOOO(OooOO0O_2 source) {
        this.OooO00o = source;
    }

    @Override
    public final Object OooO0O0() {
        String value = OooO00o.OooO0O0();
        wt3.OooO0O0(value);
        return value;
    }
}
