/*
 * Singleton supplier whose OooO00o() narrows s2.Oooo0() to int, so callers receive a boxed Integer
 * rather than the raw value.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.s2;

public final class o00O0OOO implements o0O0o {
    public static final o00O0OOO OooO00o = new o00O0OOO();

    private o00O0OOO() {
    }

    @Override
    public final Object OooO00o() {
        o0O0000O flags = o0O000.OooO0OO;
        return (int) s2.Oooo0();
    }
}
