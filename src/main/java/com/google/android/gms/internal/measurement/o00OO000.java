/*
 * Task that asks the measurement service to generate an event id and deliver it to the stored
 * callback.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class o00OO000 extends o00Oo00 {
    final o0OoOoOo OooOo00;
    final o000O OooOOoo;

    o00OO000(o0OoOoOo measurement, o000O callback) {
        super(measurement, true);
        this.OooOo00 = measurement;
        this.OooOOoo = callback;
    }

    @Override
    final void OooO00o() throws RemoteException {
        Preconditions.checkNotNull(o0OoOoOo.OooOOoo(this.OooOo00)).generateEventId(this.OooOOoo);
    }

    /**
     * On skip or failure the callback receives null instead of an id.
     */
    @Override
    protected final void OooO0O0() {
        this.OooOOoo.o00O0OO0(null);
    }
}
