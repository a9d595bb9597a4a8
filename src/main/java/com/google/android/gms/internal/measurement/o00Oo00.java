package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

/** A call on the measurement service that records two clock readings when it is created. */
abstract class o00Oo00 implements Runnable {
    final o0OoOoOo OooOOo;
    final long OooOOOO;
    final boolean OooOOo0;
    final long OooOOOo;

    o00Oo00(o0OoOoOo measurement, boolean reportErrors) {
        super();
        this.OooOOo = measurement;
        // Both readings are taken at construction, not at run, so queued tasks keep the time they
        // were created.
        this.OooOOOO = measurement.OooO0OO.OooO00o();
        this.OooOOOo = measurement.OooO0OO.OooO0OO();
        this.OooOOo0 = reportErrors;
    }

    abstract void OooO00o() throws RemoteException;

    /** Runs when the call is skipped or fails. */
    protected void OooO0O0() {
    }

    @Override
    public final void run() {
        // When this check holds, the call is skipped but the failure hook still runs.
        if (o0OoOoOo.OooO0oo(this.OooOOo)) {
            OooO0O0();
            return;
        }
        try {
            OooO00o();
        } catch (Exception exception) {
            // The failure is reported before the hook runs. The flag decides whether it is
            // reported as an error.
            o0OoOoOo.OooOooo(this.OooOOo, exception, false, this.OooOOo0);
            OooO0O0();
        }
    }
}
