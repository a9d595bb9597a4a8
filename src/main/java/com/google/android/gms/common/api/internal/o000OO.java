/*
 * Runnable that reports a new ConnectionResult with code 4 to the object o000.o00oOOOo returns for
 * its manager.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;

final class o000OO implements Runnable {

    final o000 OooOOOO;

    @Override
    public final void run() {
        o000.o00oOOOo(OooOOOO).OooO0O0(new ConnectionResult(4));
    }

    o000OO(o000 manager) {
        this.OooOOOO = manager;
    }
}
