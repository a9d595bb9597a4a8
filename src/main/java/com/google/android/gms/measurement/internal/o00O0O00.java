/*
 * Singleton supplier; its private constructor leaves OooO00o the only instance, and OooO00o()
 * passes back m2.OooO0OO() as an Object.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.m2;

public final class o00O0O00 implements o0O0o {
    public static final o00O0O00 OooO00o = new o00O0O00();

    private o00O0O00() {
    }

    @Override
    public final Object OooO00o() {
        o0O0000O flags = o0O000.OooO0OO;
        return m2.OooO0OO();
    }
}
