/*
 * Singleton o0O0o: OooO00o reads o0O000.OooO0OO without using it, then returns s2.OooOo0() cast to
 * int and boxed as Integer.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.s2;

public final class o0000O0O implements o0O0o {
    public static final o0000O0O OooO00o = new o0000O0O();

    private o0000O0O() {
    }

    @Override
    public final Object OooO00o() {
        o0O0000O unused = o0O000.OooO0OO;
        return Integer.valueOf((int) s2.OooOo0());
    }
}
