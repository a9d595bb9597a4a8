/*
 * Singleton supplier; its private constructor leaves OooO00o the only instance, and OooO00o()
 * passes back s2.OooOO0O() without any cast.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.s2;

public final class o00O00O implements o0O0o {
    public static final o00O00O OooO00o = new o00O00O();

    private o00O00O() {
    }

    @Override
    public final Object OooO00o() {
        o0O0000O flags = o0O000.OooO0OO;
        return s2.OooOO0O();
    }
}
