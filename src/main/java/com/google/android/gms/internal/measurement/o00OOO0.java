/*
 * Task that asks the measurement service for the maximum number of user properties for the stored
 * app id, answered through the stored callback.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class o00OOO0 extends o00Oo00 {
    final o0OoOoOo OooOo0;
    final String OooOOoo;
    final o000O OooOo00;

    o00OOO0(o0OoOoOo measurement, String appId, o000O callback) {
        super(measurement, true);
        this.OooOo0 = measurement;
        this.OooOOoo = appId;
        this.OooOo00 = callback;
    }

    @Override
    final void OooO00o() throws RemoteException {
        Preconditions.checkNotNull(o0OoOoOo.OooOOoo(this.OooOo0)).getMaxUserProperties(this.OooOOoo, this.OooOo00);
    }

    /**
     * Null goes to the callback when the base run skips or the call throws.
     */
    @Override
    protected final void OooO0O0() {
        this.OooOo00.o00O0OO0(null);
    }
}
