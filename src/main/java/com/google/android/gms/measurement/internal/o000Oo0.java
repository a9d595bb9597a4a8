/*
 * Singleton o0O0o: OooO00o reads o0O000.OooO0OO without using it, then returns the result of
 * x3.OooO0O0().
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.x3;

public final class o000Oo0 implements o0O0o {
    public static final o000Oo0 OooO00o = new o000Oo0();

    private o000Oo0() {
    }

    @Override
    public final Object OooO00o() {
        o0O0000O unused = o0O000.OooO0OO;
        return x3.OooO0O0();
    }
}
