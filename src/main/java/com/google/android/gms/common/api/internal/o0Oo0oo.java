/*
 * Runnable that carries a cause code so an o0O0O00's connection-lost handling can run on the hub's
 * handler thread.
 */
package com.google.android.gms.common.api.internal;

final class o0Oo0oo implements Runnable {
    final o0O0O00 OooOOOo;
    final int OooOOOO;

    o0Oo0oo(o0O0O00 apiConnectionManager, int cause) {
        this.OooOOOo = apiConnectionManager;
        this.OooOOOO = cause;
    }

    @Override
    public final void run() {
        o0O0O00.OooOo(this.OooOOOo, this.OooOOOO);
    }
}
