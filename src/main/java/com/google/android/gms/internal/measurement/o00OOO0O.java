/*
 * Task that passes the stored enabled flag to setDataCollectionEnabled on the measurement service.
 * It has no fallback, so nothing beyond the base error handling happens on skip or failure.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class o00OOO0O extends o00Oo00 {
    final o0OoOoOo OooOo00;
    final boolean OooOOoo;

    o00OOO0O(o0OoOoOo measurement, boolean enabled) {
        super(measurement, true);
        this.OooOo00 = measurement;
        this.OooOOoo = enabled;
    }

    @Override
    final void OooO00o() throws RemoteException {
        Preconditions.checkNotNull(o0OoOoOo.OooOOoo(this.OooOo00)).setDataCollectionEnabled(this.OooOOoo);
    }
}
