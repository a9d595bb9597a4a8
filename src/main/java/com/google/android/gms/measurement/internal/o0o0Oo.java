/*
 * Stateless singleton o0O0o whose OooO00o returns s2.OooO0o() cast to int, so callers receive a
 * boxed Integer.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.s2;

public final class o0o0Oo implements o0O0o {
    public static final o0o0Oo OooO00o = new o0o0Oo();

    private o0o0Oo() {
    }

    @Override
    public final Object OooO00o() {
        o0O0000O flags = o0O000.OooO0OO;
        return (int) s2.OooO0o();
    }
}
