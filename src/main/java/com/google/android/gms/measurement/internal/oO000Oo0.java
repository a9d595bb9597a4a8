/*
 * Deferred task: run() calls OooO0Oo, then OooOOOO with the captured zzq, on the object
 * oO000o00.o00Oo0o returns for the owner.
 */
package com.google.android.gms.measurement.internal;

final class oO000Oo0 implements Runnable {
    final oO000o00 OooOOOo;
    final zzq OooOOOO;

    @Override
    public final void run() {
        oO000o00.o00Oo0o(this.OooOOOo).OooO0Oo();
        oO000o00.o00Oo0o(this.OooOOOo).OooOOOO(this.OooOOOO);
    }

    oO000Oo0(oO000o00 owner, zzq request) {
        this.OooOOOo = owner;
        this.OooOOOO = request;
    }
}
