/*
 * Singleton o0O0o: OooO00o reads o0O000.OooO0OO without using it, then returns the result of
 * s2.OooOO0o().
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.s2;

public final class o000O0Oo implements o0O0o {
    public static final o000O0Oo OooO00o = new o000O0Oo();

    private o000O0Oo() {
    }

    @Override
    public final Object OooO00o() {
        o0O0000O unused = o0O000.OooO0OO;
        return s2.OooOO0o();
    }
}
