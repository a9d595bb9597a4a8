/*
 * Runnable that hands the stored duration to a component reached through the service's owner, then
 * logs "Session timeout duration set" with that same value.
 */
package com.google.android.gms.measurement.internal;

final class oOo00o0o implements Runnable {
    final oO0OO00 OooOOOo;
    final long OooOOOO;

    @Override
    public final void run() {
        this.OooOOOo.OooO00o.Oooo000().OooOO0o.OooO0O0(this.OooOOOO);
        this.OooOOOo.OooO00o.OooO00o().OooOOOO().OooO0O0("Session timeout duration set", Long.valueOf(this.OooOOOO));
    }

    oOo00o0o(oO0OO00 service, long durationMillis) {
        this.OooOOOo = service;
        this.OooOOOO = durationMillis;
    }
}
