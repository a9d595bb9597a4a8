/*
 * Runnable that first calls OooOooo on its oO00O0o, then either hands itself to OooOo0o().OooOoO0
 * when OooO0OO_2.OooO00o() holds, or resets its o0OoOo0 with 0 and calls OooO0OO only if OooO0o0
 * was true beforehand.
 */
package com.google.android.gms.measurement.internal;

final class o000oOoO implements Runnable {
    final o0OoOo0 OooOOOo;
    final oO00O0o OooOOOO;

    @Override
    public final void run() {
        this.OooOOOO.OooOooo();
        if (OooO0OO_2.OooO00o()) {
            this.OooOOOO.OooOo0o().OooOoO0(this);
            return;
        }
        boolean wasScheduled = this.OooOOOo.OooO0o0();
        o0OoOo0.OooO00o(this.OooOOOo, 0L);
        if (wasScheduled) {
            this.OooOOOo.OooO0OO();
        }
    }

    o000oOoO(o0OoOo0 delayedHandlerTask, oO00O0o iMeasurementDelicates) {
        this.OooOOOo = delayedHandlerTask;
        this.OooOOOO = iMeasurementDelicates;
    }
}
