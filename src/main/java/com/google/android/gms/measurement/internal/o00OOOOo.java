/*
 * Singleton supplier whose OooO00o() narrows s2.Oooo0o0() to int, so callers receive a boxed
 * Integer rather than the raw value.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.s2;

public final class o00OOOOo implements o0O0o {
    public static final o00OOOOo OooO00o = new o00OOOOo();

    private o00OOOOo() {
    }

    @Override
    public final Object OooO00o() {
        o0O0000O flags = o0O000.OooO0OO;
        return (int) s2.Oooo0o0();
    }
}
