/*
 * Calls the sink's OooOoO0 with the stored timestamp and true. It then calls OoooO0O, on the
 * component from Oooo0o0, with a fresh empty AtomicReference. The second call runs only if the
 * first returns normally.
 */
package com.google.android.gms.measurement.internal;

import java.util.concurrent.atomic.AtomicReference;

final class oOo000Oo implements Runnable {
    final oO0OO00 OooOOOo;
    final long OooOOOO;

    @Override
    public final void run() {
        this.OooOOOo.OooOoO0(this.OooOOOO, true);
        this.OooOOOo.OooO00o.Oooo0o0().OoooO0O(new AtomicReference<>());
    }

    oOo000Oo(oO0OO00 sink, long timestamp) {
        this.OooOOOo = sink;
        this.OooOOOO = timestamp;
    }
}
