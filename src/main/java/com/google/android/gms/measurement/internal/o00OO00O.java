/*
 * Singleton supplier; its private constructor leaves OooO00o the only instance, and OooO00o()
 * passes back d4.OooO0o0() as an Object.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.d4;

public final class o00OO00O implements o0O0o {
    public static final o00OO00O OooO00o = new o00OO00O();

    private o00OO00O() {
    }

    @Override
    public final Object OooO00o() {
        o0O0000O flags = o0O000.OooO0OO;
        return d4.OooO0o0();
    }
}
