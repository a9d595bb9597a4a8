/*
 * Captures eight arguments at construction and, when run, passes them unchanged and in the same
 * order to the service's OooOo0 method, so that call happens on whichever thread executes this
 * Runnable.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

final class oOo00ooO implements Runnable {
    final oO0OO00 OooOo0o;
    final String OooOOOO;
    final String OooOOOo;
    final long OooOOo0;
    final Bundle OooOOo;
    final boolean OooOOoo;
    final boolean OooOo00;
    final boolean OooOo0;
    final String OooOo0O;

    @Override
    public final void run() {
        this.OooOo0o.OooOo0(OooOOOO, OooOOOo, OooOOo0, OooOOo, OooOOoo, OooOo00, OooOo0, OooOo0O);
    }

    /**
     * The Bundle reference is stored as given, so changes the caller makes to it before run
     * executes are what OooOo0 receives.
     */
    oOo00ooO(oO0OO00 service, String name, String origin, long timestamp, Bundle params, boolean isManual, boolean isInternal, boolean isReplay, String source) {
        this.OooOo0o = service;
        this.OooOOOO = name;
        this.OooOOOo = origin;
        this.OooOOo0 = timestamp;
        this.OooOOo = params;
        this.OooOOoo = isManual;
        this.OooOo00 = isInternal;
        this.OooOo0 = isReplay;
        this.OooOo0O = source;
    }
}
