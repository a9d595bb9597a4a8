// Stand-in for the measurement SDK's present optional value (play-services-measurement), not served
// here: holds the value it was given.
package com.google.android.gms.internal.measurement;

final class oO0Oo0o0 extends OptionalValue {
    private final Object reference;

    oO0Oo0o0(Object reference) {
        this.reference = reference;
    }

    @Override
    public final Object get() {
        return reference;
    }

    @Override
    public final boolean isPresent() {
        return true;
    }
}
