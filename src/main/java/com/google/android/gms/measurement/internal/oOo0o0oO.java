/*
 * Runnable that passes a new default data-collection flag to OooO, logs how it relates to the
 * earlier and current states, and always ends by calling oO0OO00.OooooOO.
 */
package com.google.android.gms.measurement.internal;

final class oOo0o0oO implements Runnable {
    final oO0OO00 OooOOOo;
    final boolean OooOOOO;

    @Override
    public final void run() {
        // Both values are read before OooO runs, so the checks below compare states from before
        // and after the change.
        boolean wasDataCollectionEnabled = this.OooOOOo.OooO00o.OooOOO0();
        boolean wasDefaultDataCollectionEnabled = this.OooOOOo.OooO00o.OooOO0o();
        this.OooOOOo.OooO00o.OooO(this.OooOOOO);
        if (wasDefaultDataCollectionEnabled == this.OooOOOO) {
            this.OooOOOo.OooO00o.OooO00o().OooOo00().OooO0O0("Default data collection state already set to", Boolean.valueOf(this.OooOOOO));
        }
        // Logs unless OooOOO0 changed and now equals OooOO0o; for example, a change from false to
        // true that matches a default of true is not logged.
        if (this.OooOOOo.OooO00o.OooOOO0() == wasDataCollectionEnabled || this.OooOOOo.OooO00o.OooOOO0() != this.OooOOOo.OooO00o.OooOO0o()) {
            this.OooOOOo.OooO00o.OooO00o().OooOo0O().OooO0OO("Default data collection is different than actual status", Boolean.valueOf(this.OooOOOO), Boolean.valueOf(wasDataCollectionEnabled));
        }
        oO0OO00.OooooOO(this.OooOOOo);
    }

    oOo0o0oO(oO0OO00 service, boolean enabled) {
        this.OooOOOo = service;
        this.OooOOOO = enabled;
    }
}
