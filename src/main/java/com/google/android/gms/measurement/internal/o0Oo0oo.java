/*
 * Stateless singleton o0O0o whose OooO00o returns the current value of s2.Oooo00O(), read again on
 * every call.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.s2;

public final class o0Oo0oo implements o0O0o {
    public static final o0Oo0oo OooO00o = new o0Oo0oo();

    private o0Oo0oo() {
    }

    @Override
    public final Object OooO00o() {
        o0O0000O flags = o0O000.OooO0OO;
        return s2.Oooo00O();
    }
}
