/*
 * Singleton supplier; its private constructor leaves OooO00o the only instance, and OooO00o()
 * passes back y2.OooO0o0() as an Object.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.y2;

public final class o00O0OO0 implements o0O0o {
    public static final o00O0OO0 OooO00o = new o00O0OO0();

    private o00O0OO0() {
    }

    @Override
    public final Object OooO00o() {
        o0O0000O flags = o0O000.OooO0OO;
        return y2.OooO0o0();
    }
}
