package com.google.android.gms.measurement.internal;

/**
 * Adds no state; it differs from its base only by OooO0oo returning false.
 */
public final class oOo00o00 extends oO00O0o0 {
    oOo00o00(ooo0Oo0 host) {
        super(host);
    }

    @Override
    protected final boolean OooO0oo() {
        return false;
    }
}
