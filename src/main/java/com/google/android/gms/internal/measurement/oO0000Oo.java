/*
 * Range check used by oO0000o0's schema; OooO0o0 accepts exactly 1 and 2.
 */
package com.google.android.gms.internal.measurement;

final class oO0000Oo implements k {
    static final k OooO00o = new oO0000Oo();

    private oO0000Oo() {
    }

    @Override
    public final boolean OooO0o0(int i) {
        return i == 1 || i == 2;
    }
}
