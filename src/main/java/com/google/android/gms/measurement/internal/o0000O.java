/*
 * Singleton o0O0o: OooO00o reads o0O000.OooO0OO without using it, then returns the result of
 * x3.OooO0oO().
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.x3;

public final class o0000O implements o0O0o {
    public static final o0000O OooO00o = new o0000O();

    private o0000O() {
    }

    @Override
    public final Object OooO00o() {
        o0O0000O unused = o0O000.OooO0OO;
        return x3.OooO0oO();
    }
}
