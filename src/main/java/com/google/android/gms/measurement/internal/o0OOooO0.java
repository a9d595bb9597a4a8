/*
 * Callable that, on each call, builds a new e2 named "internal.remoteConfig" wrapping an o0OOO00
 * made from the stored host and package string.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.e2;

import java.util.concurrent.Callable;

public final class o0OOooO0 implements Callable {
    public final o0OOO0 OooOOOO;
    public final String OooOOOo;

    public o0OOooO0(o0OOO0 host, String pkg) {
        this.OooOOOO = host;
        this.OooOOOo = pkg;
    }

    @Override
    public final Object call() {
        return new e2("internal.remoteConfig", new o0OOO00(this.OooOOOO, this.OooOOOo));
    }
}
