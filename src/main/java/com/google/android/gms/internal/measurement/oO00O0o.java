/*
 * Check listed in oO00O0oO's schema; OooO0o0 accepts i only when oOo00OO0.OooO00o maps it to a
 * nonzero value.
 */
package com.google.android.gms.internal.measurement;

final class oO00O0o implements k {
    static final k OooO00o = new oO00O0o();

    private oO00O0o() {
    }

    @Override
    public final boolean OooO0o0(int i) {
        return oOo00OO0.OooO00o(i) != 0;
    }
}
