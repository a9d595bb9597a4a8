/*
 * Singleton supplier; its private constructor leaves OooO00o the only instance, and OooO00o()
 * passes back o3.OooO0Oo() as an Object.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.o3;

public final class o00OOO0 implements o0O0o {
    public static final o00OOO0 OooO00o = new o00OOO0();

    private o00OOO0() {
    }

    @Override
    public final Object OooO00o() {
        o0O0000O flags = o0O000.OooO0OO;
        return o3.OooO0Oo();
    }
}
