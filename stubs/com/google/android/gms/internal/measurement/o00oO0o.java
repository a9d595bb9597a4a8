// Stand-in for the measurement SDK's interpreter string value (play-services-measurement), not served
// here: holds its string; as a boolean it is true when not empty, as a number its parsed value (NaN
// when it is none), and it iterates over its characters. Its string functions are not in the tree.
package com.google.android.gms.internal.measurement;

import java.util.Iterator;
import java.util.List;

public final class o00oO0o implements o00O0O {
    private final String OooOOOO;

    public o00oO0o(String value) {
        if (value == null) {
            throw new IllegalArgumentException("StringValue cannot be null.");
        }
        this.OooOOOO = value;
    }

    static String OooOOO0(o00oO0o value) {
        return value.OooOOOO;
    }

    @Override
    public final Boolean OooO() {
        return !OooOOOO.isEmpty();
    }

    @Override
    public final Double OooO0o() {
        if (OooOOOO.trim().isEmpty()) {
            return 0.0;
        }
        try {
            return Double.valueOf(OooOOOO.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    @Override
    public final String OooO0oO() {
        return OooOOOO;
    }

    @Override
    public final o00O0O OooO0oo() {
        return new o00oO0o(OooOOOO);
    }

    @Override
    public final Iterator OooOO0o() {
        return new oo000o(this);
    }

    @Override
    public final o00O0O OooOOO(String name, o0oo0000 scope, List args) {
        throw new IllegalArgumentException(String.format("%s is not a String function", name));
    }

    @Override
    public final boolean equals(Object object) {
        return object instanceof o00oO0o && OooOOOO.equals(((o00oO0o) object).OooOOOO);
    }

    @Override
    public final int hashCode() {
        return OooOOOO.hashCode();
    }

    @Override
    public final String toString() {
        return "\"" + OooOOOO + "\"";
    }
}
