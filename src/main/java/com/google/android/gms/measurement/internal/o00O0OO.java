/*
 * Singleton supplier; its private constructor leaves OooO00o the only instance, and OooO00o()
 * passes back k4.OooO0oO() as an Object.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.k4;

public final class o00O0OO implements o0O0o {
    public static final o00O0OO OooO00o = new o00O0OO();

    private o00O0OO() {
    }

    @Override
    public final Object OooO00o() {
        o0O0000O flags = o0O000.OooO0OO;
        return k4.OooO0oO();
    }
}
