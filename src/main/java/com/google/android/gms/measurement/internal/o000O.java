/*
 * Singleton o0O0o: OooO00o reads o0O000.OooO0OO without using it, then returns the result of
 * a4.OooO0OO().
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.a4;

public final class o000O implements o0O0o {
    public static final o000O OooO00o = new o000O();

    private o000O() {
    }

    @Override
    public final Object OooO00o() {
        o0O0000O unused = o0O000.OooO0OO;
        return a4.OooO0OO();
    }
}
