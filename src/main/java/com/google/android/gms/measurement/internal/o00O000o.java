/*
 * Singleton supplier; its private constructor leaves OooO00o the only instance, and OooO00o()
 * passes back q4.OooO0Oo() as an Object.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.q4;

public final class o00O000o implements o0O0o {
    public static final o00O000o OooO00o = new o00O000o();

    private o00O000o() {
    }

    @Override
    public final Object OooO00o() {
        o0O0000O flags = o0O000.OooO0OO;
        return q4.OooO0Oo();
    }
}
