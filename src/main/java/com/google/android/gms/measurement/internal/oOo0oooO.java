/*
 * Runnable that applies a settings object to the service in a fixed order. It passes the settings
 * to Oooo0O0, gives the timestamp with false to OooOoO0, then gives access$500 the settings,
 * origin, previous timestamp, true and the flag. Ooooo00 receives the second settings object only
 * when a flag check passes.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.k4;

final class oOo0oooO implements Runnable {
    final oO0OO00 OooOo0;
    final OooOOO OooOOOO;
    final long OooOOOo;
    final int OooOOo0;
    final long OooOOo;
    final boolean OooOOoo;
    final OooOOO OooOo00;

    @Override
    public final void run() {
        this.OooOo0.Oooo0O0(this.OooOOOO);
        this.OooOo0.OooOoO0(this.OooOOOo, false);
        oO0OO00.access$500(this.OooOo0, this.OooOOOO, this.OooOOo0, this.OooOOo, true, this.OooOOoo);
        k4.OooO0OO();
        // OooOoOO is called with a null first argument; when it returns false the second settings
        // object is never used.
        if (this.OooOo0.OooO00o.OooOoO0().OooOoOO(null, o0O000.o00Ooo)) {
            oO0OO00.Ooooo00(this.OooOo0, this.OooOOOO, this.OooOo00);
        }
    }

    oOo0oooO(oO0OO00 service, OooOOO settings, long timestamp, int origin, long previousTimestamp, boolean fromUser, OooOOO defaultSettings) {
        this.OooOo0 = service;
        this.OooOOOO = settings;
        this.OooOOOo = timestamp;
        this.OooOOo0 = origin;
        this.OooOOo = previousTimestamp;
        this.OooOOoo = fromUser;
        this.OooOo00 = defaultSettings;
    }
}
