/*
 * Stateless o0O0o supplier whose OooO00o delegates to t4.OooO0OO; the private constructor leaves
 * the static field as the only instance.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.t4;

public final class o0O0ooO implements o0O0o {
    public static final o0O0ooO OooO00o = new o0O0ooO();

    @Override public final Object OooO00o() {
        o0O0000O config = o0O000.OooO0OO;
        return t4.OooO0OO();
    }

    private o0O0ooO() {
    }
}
