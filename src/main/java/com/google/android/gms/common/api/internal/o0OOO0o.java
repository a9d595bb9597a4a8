/*
 * Runnable that runs an o0O0O00's connected handling when the callback arrived off the hub's
 * handler thread.
 */
package com.google.android.gms.common.api.internal;

final class o0OOO0o implements Runnable {
    final o0O0O00 OooOOOO;

    o0OOO0o(o0O0O00 apiConnectionManager) {
        this.OooOOOO = apiConnectionManager;
    }

    @Override
    public final void run() {
        o0O0O00.OooOo0o(this.OooOOOO);
    }
}
