/*
 * Base for a value that may be missing: absent returns the shared ooo0o.OooOOOO instance, while of
 * wraps its argument in a new oO0Oo0o0.
 */
package com.google.android.gms.internal.measurement;

import java.io.Serializable;

public abstract class OptionalValue implements Serializable {
    public abstract Object get();

    public abstract boolean isPresent();

    OptionalValue() {
    }

    public static OptionalValue absent() {
        return ooo0o.OooOOOO;
    }

    public static OptionalValue of(Object obj) {
        return new oO0Oo0o0(obj);
    }
}
