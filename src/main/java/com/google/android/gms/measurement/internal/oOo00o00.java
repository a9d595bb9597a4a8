package com.google.android.gms.measurement.internal;

/**
 * Adds no state; it differs from its base only by tryInitialize returning false.
 */
public final class oOo00o00 extends InitializableComponent {
    oOo00o00(ooo0Oo0 host) {
        super(host);
    }

    @Override
    protected final boolean tryInitialize() {
        return false;
    }
}
