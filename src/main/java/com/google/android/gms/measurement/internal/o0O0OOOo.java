/*
 * Runnable that passes its captured boolean to OooOOO0 on whatever oo0OOoo.OooO00o returns for the
 * captured owner.
 */
package com.google.android.gms.measurement.internal;

final class o0O0OOOo implements Runnable {
    final oo0OOoo OooOOOo;
    final boolean OooOOOO;

    @Override
    public final void run() {
        oo0OOoo.OooO00o(this.OooOOOo).OooOOO0(this.OooOOOO);
    }

    o0O0OOOo(oo0OOoo owner, boolean enabled) {
        this.OooOOOo = owner;
        this.OooOOOO = enabled;
    }
}
