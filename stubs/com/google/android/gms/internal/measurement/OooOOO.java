// Stand-in for the measurement SDK's interpreter number value (play-services-measurement), not served
// here: holds its number; as a boolean it is true unless 0 or NaN, as a string whole numbers have no
// fraction. Its number functions are not in the tree.
package com.google.android.gms.internal.measurement;

import java.util.Iterator;
import java.util.List;

public final class OooOOO implements o00O0O {
    private final Double OooOOOO;

    public OooOOO(Double value) {
        this.OooOOOO = value == null ? Double.NaN : value;
    }

    @Override
    public final Boolean OooO() {
        return !OooOOOO.isNaN() && OooOOOO != 0.0;
    }

    @Override
    public final Double OooO0o() {
        return OooOOOO;
    }

    @Override
    public final String OooO0oO() {
        double value = OooOOOO;
        if (!Double.isInfinite(value) && value == Math.rint(value) && Math.abs(value) < 1e21) {
            return Long.toString((long) value);
        }
        return Double.toString(value);
    }

    @Override
    public final o00O0O OooO0oo() {
        return this;
    }

    @Override
    public final Iterator OooOO0o() {
        return null;
    }

    @Override
    public final o00O0O OooOOO(String name, o0oo0000 scope, List args) {
        throw new IllegalArgumentException(String.format("%s is not a Number function", name));
    }

    @Override
    public final boolean equals(Object object) {
        return object instanceof OooOOO && OooOOOO.equals(((OooOOO) object).OooOOOO);
    }

    @Override
    public final int hashCode() {
        return OooOOOO.hashCode();
    }
}
