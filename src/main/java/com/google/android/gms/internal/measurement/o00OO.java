/*
 * Task that forwards a bundle and a result callback to performAction on the measurement service,
 * along with the first clock reading taken at creation.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class o00OO extends o00Oo00 {
    final o0OoOoOo OooOo0;
    final Bundle OooOOoo;
    final o000O OooOo00;

    o00OO(o0OoOoOo measurement, Bundle params, o000O callback) {
        super(measurement, true);
        this.OooOo0 = measurement;
        this.OooOOoo = params;
        this.OooOo00 = callback;
    }

    @Override
    final void OooO00o() throws RemoteException {
        Preconditions.checkNotNull(o0OoOoOo.OooOOoo(this.OooOo0)).performAction(this.OooOOoo, this.OooOo00, this.OooOOOO);
    }

    /**
     * When the base run skips the call or it throws, the callback is still answered, with null.
     */
    @Override
    protected final void OooO0O0() {
        this.OooOo00.o00O0OO0(null);
    }
}
