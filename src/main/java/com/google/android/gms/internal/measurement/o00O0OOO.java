/*
 * Checked exception that only wraps another throwable as its cause.
 */
package com.google.android.gms.internal.measurement;

public final class o00O0OOO extends Exception {
    public o00O0OOO(Throwable throwable) {
        super(throwable);
    }
}
