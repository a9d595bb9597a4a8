// Stand-in for the measurement SDK's interpreter boolean value (play-services-measurement), not served
// here: holds its boolean; as a number it is 1 or 0, as a string "true" or "false".
package com.google.android.gms.internal.measurement;

import java.util.Iterator;
import java.util.List;

public final class OooOO0O_2 implements o00O0O {
    private final boolean OooOOOO;

    public OooOO0O_2(Boolean value) {
        this.OooOOOO = value != null && value;
    }

    @Override
    public final Boolean OooO() {
        return OooOOOO;
    }

    @Override
    public final Double OooO0o() {
        return OooOOOO ? 1.0 : 0.0;
    }

    @Override
    public final String OooO0oO() {
        return Boolean.toString(OooOOOO);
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
        throw new IllegalArgumentException(String.format("%s is not a Boolean function", name));
    }

    @Override
    public final boolean equals(Object object) {
        return object instanceof OooOO0O_2 && OooOOOO == ((OooOO0O_2) object).OooOOOO;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(OooOOOO);
    }
}
