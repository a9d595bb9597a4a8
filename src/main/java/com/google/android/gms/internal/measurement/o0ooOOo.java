/*
 * Undefined value for the interpreter. It converts to false, to NaN and to the text "undefined".
 * Every instance is equal to every other, and calling any function on it throws
 * IllegalStateException.
 */
package com.google.android.gms.internal.measurement;

import java.util.Iterator;
import java.util.List;

public final class o0ooOOo implements o00O0O {
    @Override
    public final Boolean OooO() {
        return Boolean.FALSE;
    }

    @Override
    public final Double OooO0o() {
        return Double.NaN;
    }

    @Override
    public final o00O0O OooOOO(String name, o0oo0000 context, List args) {
        throw new IllegalStateException(String.format("Undefined has no function %s", name));
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        return object instanceof o0ooOOo;
    }

    @Override
    public final String OooO0oO() {
        return "undefined";
    }

    @Override
    public final o00O0O OooO0oo() {
        return o00O0O.OooO0Oo;
    }

    /**
     * Returns null rather than an empty iterator.
     */
    @Override
    public final Iterator OooOO0o() {
        return null;
    }
}
