/*
 * Singleton supplier; its private constructor leaves OooO00o the only instance, and OooO00o()
 * passes back n4.OooO0OO() as an Object.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.n4;

public final class o00O00o0 implements o0O0o {
    public static final o00O00o0 OooO00o = new o00O00o0();

    private o00O00o0() {
    }

    @Override
    public final Object OooO00o() {
        o0O0000O flags = o0O000.OooO0OO;
        return n4.OooO0OO();
    }
}
