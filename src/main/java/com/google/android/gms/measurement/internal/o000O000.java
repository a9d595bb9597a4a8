/*
 * Singleton o0O0o: OooO00o reads o0O000.OooO0OO without using it, then returns x3.OooO0OO() cast
 * to int and boxed as Integer.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.x3;

public final class o000O000 implements o0O0o {
    public static final o000O000 OooO00o = new o000O000();

    private o000O000() {
    }

    @Override
    public final Object OooO00o() {
        o0O0000O unused = o0O000.OooO0OO;
        return Integer.valueOf((int) x3.OooO0OO());
    }
}
