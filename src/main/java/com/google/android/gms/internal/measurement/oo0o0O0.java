/*
 * Queued action that asks the service from o0OoOoOo.OooOOoo to begin ad unit exposure for the
 * stored ad unit id, passing the base class's OooOOOo value; checkNotNull throws if no service is
 * available.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

@SuppressWarnings("all")
final class oo0o0O0 extends o00Oo00 {

    final o0OoOoOo OooOo00;
    final String OooOOoo;

    oo0o0O0(o0OoOoOo measurementImpl, String adUnitId) {
        super(measurementImpl, true);
        this.OooOo00 = measurementImpl;
        this.OooOOoo = adUnitId;
    }

    @Override
    final void OooO00o() throws RemoteException {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(o0OoOoOo.OooOOoo(this.OooOo00))
                .beginAdUnitExposure(this.OooOOoo, this.OooOOOo);
    }
}
