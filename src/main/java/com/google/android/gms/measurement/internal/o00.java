/*
 * Singleton o0O0o: OooO00o reads o0O000.OooO0OO without using it, then returns the result of
 * e3.OooO0o().
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.e3;

public final class o00 implements o0O0o {
    public static final o00 OooO00o = new o00();

    private o00() {
    }

    @Override
    public final Object OooO00o() {
        o0O0000O unused = o0O000.OooO0OO;
        return e3.OooO0o();
    }
}
