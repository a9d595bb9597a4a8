/*
 * Runnable that keeps an o000 manager and a zak response and, when run, passes both to the static
 * o000.o00ooOoO.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.signin.internal.zak;

final class o0000O implements Runnable {

    final o000 OooOOOo;
    final zak OooOOOO;

    @Override
    public final void run() {
        o000.o00ooOoO(this.OooOOOo, this.OooOOOO);
    }

    o0000O(o000 manager, zak response) {
        this.OooOOOo = manager;
        this.OooOOOO = response;
    }
}
