/*
 * Callable that waits until call time to build a c5 from its host's OooOO0O field, returning a new
 * instance on each call.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.c5;

import java.util.concurrent.Callable;

public final class o0OO0o implements Callable {
    public final o0OOO0 OooOOOO;

    public o0OO0o(o0OOO0 measurementHost) {
        this.OooOOOO = measurementHost;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        o0OOO0 measurementHost = this.OooOOOO;
        return new c5(measurementHost.OooOO0O);
    }
}
