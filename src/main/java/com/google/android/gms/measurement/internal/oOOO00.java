package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.o00O000;

/**
 * Captures a callback, an event and an app id so that one call can run later on whichever thread
 * executes this task. It takes the component returned by Oooo0o0() from the service's OooOOOO
 * field and calls OooOOO on it with all three values in that order.
 */
final class oOOO00 implements Runnable {
    final AppMeasurementDynamiteService OooOOo;
    final o00O000 OooOOOO;
    final zzaw OooOOOo;
    final String OooOOo0;

    @Override
    public final void run() {
        this.OooOOo.OooOOOO.Oooo0o0().OooOOO(this.OooOOOO, this.OooOOOo, this.OooOOo0);
    }

    oOOO00(AppMeasurementDynamiteService service, o00O000 callback, zzaw event, String appId) {
        this.OooOOo = service;
        this.OooOOOO = callback;
        this.OooOOOo = event;
        this.OooOOo0 = appId;
    }
}
