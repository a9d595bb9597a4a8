/*
 * Runnable that captures an o00OO000 and a long at construction and, when run, passes both to the
 * static o00OO000.OooO.
 */
package com.google.android.gms.measurement.internal;

final class o000OO0O implements Runnable {
    final o00OO000 OooOOOo;
    final long OooOOOO;

    o000OO0O(o00OO000 service, long value) {
        this.OooOOOo = service;
        this.OooOOOO = value;
    }

    @Override
    public final void run() {
        o00OO000.OooO(this.OooOOOo, this.OooOOOO);
    }
}
