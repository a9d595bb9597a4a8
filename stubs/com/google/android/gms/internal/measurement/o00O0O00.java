// Stand-in for the measurement client's call that reads conditional user properties
// (play-services-measurement), not served here: it asks the service; the receiver gets null when
// the call is skipped or fails.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class o00O0O00 extends o00Oo00 {
    final o0OoOoOo OooOo0O;
    final String OooOOoo;
    final String OooOo00;
    final o000O OooOo0;

    o00O0O00(o0OoOoOo measurement, String origin, String name, o000O receiver) {
        super(measurement, true);
        this.OooOo0O = measurement;
        this.OooOOoo = origin;
        this.OooOo00 = name;
        this.OooOo0 = receiver;
    }

    @Override
    final void OooO00o() throws RemoteException {
        Preconditions.checkNotNull(o0OoOoOo.OooOOoo(this.OooOo0O)).getConditionalUserProperties(this.OooOOoo, this.OooOo00, this.OooOo0);
    }

    @Override
    protected final void OooO0O0() {
        this.OooOo0.o00O0OO0(null);
    }
}
