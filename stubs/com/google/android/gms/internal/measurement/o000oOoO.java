// Stand-in for the measurement SDK's interpreter null value (play-services-measurement), not served
// here: false as a boolean, 0 as a number, "null" as a string.
package com.google.android.gms.internal.measurement;

import java.util.Iterator;
import java.util.List;

public final class o000oOoO implements o00O0O {
    @Override
    public final Boolean OooO() {
        return Boolean.FALSE;
    }

    @Override
    public final Double OooO0o() {
        return 0.0;
    }

    @Override
    public final String OooO0oO() {
        return "null";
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
        throw new IllegalStateException(String.format("Null has no function %s", name));
    }

    @Override
    public final boolean equals(Object object) {
        return object instanceof o000oOoO;
    }

    @Override
    public final int hashCode() {
        return 1;
    }
}
