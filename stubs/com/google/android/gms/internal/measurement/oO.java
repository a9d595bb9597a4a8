// Stand-in for the measurement SDK's supplier of one fixed instance (play-services-measurement), not
// served here: returns the object it was given.
package com.google.android.gms.internal.measurement;

final class oO implements Supplier {
    private final Object instance;

    oO(Object instance) {
        this.instance = instance;
    }

    @Override
    public final Object get() {
        return instance;
    }
}
