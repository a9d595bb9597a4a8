// Stand-in for the measurement SDK's absent optional value (play-services-measurement), not served
// here: the one value that holds nothing.
package com.google.android.gms.internal.measurement;

final class ooo0o extends OptionalValue {
    static final ooo0o OooOOOO = new ooo0o();

    private ooo0o() {
    }

    @Override
    public final Object get() {
        throw new IllegalStateException("Optional.get() cannot be called on an absent value");
    }

    @Override
    public final boolean isPresent() {
        return false;
    }
}
