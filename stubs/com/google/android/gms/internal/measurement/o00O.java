// Stand-in for the measurement client's call that reads the cached app instance id (play-services-measurement),
// not served here: it asks the service; the receiver gets null when the call is skipped or fails.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class o00O extends o00Oo00 {
    final o0OoOoOo OooOo00;
    final o000O OooOOoo;

    o00O(o0OoOoOo measurement, o000O receiver) {
        super(measurement, true);
        this.OooOo00 = measurement;
        this.OooOOoo = receiver;
    }

    @Override
    final void OooO00o() throws RemoteException {
        Preconditions.checkNotNull(o0OoOoOo.OooOOoo(this.OooOo00)).getCachedAppInstanceId(this.OooOOoo);
    }

    @Override
    protected final void OooO0O0() {
        this.OooOOoo.o00O0OO0(null);
    }
}
