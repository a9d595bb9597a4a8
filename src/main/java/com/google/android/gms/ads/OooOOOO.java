/*
 * Supplies whatever OooOO0O_2.OooO0OO returns, passing it on unchanged with no further step.
 */
package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.nt3;

public final class OooOOOO implements nt3 {

    private final OooOO0O_2 OooO00o;

    public OooOOOO(OooOO0O_2 source) {
        this.OooO00o = source;
    }

    @Override
    public final Object OooO0O0() {
        return OooO00o.OooO0OO();
    }
}
