/*
 * Task that asks the measurement service for the current screen name, answered through the stored
 * callback.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class o00OO00O extends o00Oo00 {
    final o0OoOoOo OooOo00;
    final o000O OooOOoo;

    o00OO00O(o0OoOoOo measurement, o000O callback) {
        super(measurement, true);
        this.OooOo00 = measurement;
        this.OooOOoo = callback;
    }

    @Override
    final void OooO00o() throws RemoteException {
        Preconditions.checkNotNull(o0OoOoOo.OooOOoo(this.OooOo00)).getCurrentScreenName(this.OooOOoo);
    }

    /**
     * If the base run skips the call or it throws, the callback is answered with null.
     */
    @Override
    protected final void OooO0O0() {
        this.OooOOoo.o00O0OO0(null);
    }
}
