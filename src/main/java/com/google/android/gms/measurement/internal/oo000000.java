/*
 * Runnable that passes the holder's client with null to Oooo0OO, then passes the client to
 * Oooo0o0.
 */
package com.google.android.gms.measurement.internal;

final class oo000000 implements Runnable {
    final oo00 OooOOOO;

    @Override
    public final void run() {
        O0000000.Oooo0OO(OooOOOO.OooO0OO, null);
        O0000000.Oooo0o0(OooOOOO.OooO0OO);
    }

    oo000000(oo00 holder) {
        this.OooOOOO = holder;
    }
}
