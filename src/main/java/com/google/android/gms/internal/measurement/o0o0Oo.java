/*
 * Task queued when registering an event listener stub falls back to the executor thread; it hands
 * the stub to the owning instance's service.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

final class o0o0Oo extends o00Oo00 {
    final o0OoOoOo OooOo00;
    final o0oOO OooOOoo;

    o0o0Oo(o0OoOoOo appMeasurement, o0oOO listener) {
        super(appMeasurement, true);
        this.OooOo00 = appMeasurement;
        this.OooOOoo = listener;
    }

    @Override
    final void OooO00o() throws RemoteException {
        // checkNotNull throws NullPointerException if the service field is still null when this
        // task runs.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(o0OoOoOo.OooOOoo(this.OooOo00)).registerOnMeasurementEventListener(this.OooOOoo);
    }
}
