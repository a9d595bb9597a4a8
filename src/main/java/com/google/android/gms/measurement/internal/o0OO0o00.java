/*
 * Callable that, when run, wraps its host and stored string in an o0OO0O0 and returns that as a d5
 * labeled "internal.appMetadata".
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.d5;

import java.util.concurrent.Callable;

public final class o0OO0o00 implements Callable {
    public final String OooOOOo;
    public final o0OOO0 OooOOOO;

    public o0OO0o00(o0OOO0 measurementHost, String str) {
        this.OooOOOO = measurementHost;
        this.OooOOOo = str;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        o0OOO0 measurementHost = this.OooOOOO;
        String str = this.OooOOOo;
        return new d5("internal.appMetadata", new o0OO0O0(measurementHost, str));
    }
}
