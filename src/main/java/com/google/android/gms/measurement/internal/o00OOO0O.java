/*
 * Singleton supplier; its private constructor leaves OooO00o the only instance, and OooO00o()
 * passes back h4.OooO0Oo() as an Object.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.h4;

public final class o00OOO0O implements o0O0o {
    public static final o00OOO0O OooO00o = new o00OOO0O();

    private o00OOO0O() {
    }

    @Override
    public final Object OooO00o() {
        o0O0000O flags = o0O000.OooO0OO;
        return h4.OooO0Oo();
    }
}
