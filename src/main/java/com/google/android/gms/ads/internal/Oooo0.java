/*
 * Callable that gets a z5 from z5.OooOo, passing two values read from its o00Oo0 owner plus false,
 * and returns it wrapped in a new a6.
 */
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.a6;
import com.google.android.gms.internal.ads.z5;

import java.util.concurrent.Callable;

final class Oooo0 implements Callable {
    final o00Oo0 OooOOOO;

    Oooo0(o00Oo0 owner) {
        this.OooOOOO = owner;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        z5 signals = z5.OooOo(o00Oo0.o0O0Oo0o(this.OooOOOO).OooOOOO, o00Oo0.o0O0OOoo(this.OooOOOO), false);
        return new a6(signals);
    }
}
