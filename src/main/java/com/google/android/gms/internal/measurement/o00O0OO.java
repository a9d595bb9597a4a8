/*
 * Task that, when run, passes the stored ad unit id to endAdUnitExposure on the measurement
 * service; the base class run method handles skipping and failures.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class o00O0OO extends o00Oo00 {
    final o0OoOoOo OooOo00;
    final String OooOOoo;

    o00O0OO(o0OoOoOo measurement, String adUnitId) {
        super(measurement, true);
        this.OooOo00 = measurement;
        this.OooOOoo = adUnitId;
    }

    @Override
    final void OooO00o() throws RemoteException {
        // Uses the second clock reading taken when the task was created.
        Preconditions.checkNotNull(o0OoOoOo.OooOOoo(this.OooOo00)).endAdUnitExposure(this.OooOOoo, this.OooOOOo);
    }
}
