/*
 * Task that requests user properties from the measurement service, filtered by the stored origin
 * and name plus a flag for internal properties. The results go to the stored callback.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class o00OO0OO extends o00Oo00 {
    final o0OoOoOo OooOo0o;
    final String OooOOoo;
    final String OooOo00;
    final boolean OooOo0;
    final o000O OooOo0O;

    o00OO0OO(o0OoOoOo measurement, String origin, String name, boolean includeInternal, o000O callback) {
        super(measurement, true);
        this.OooOo0o = measurement;
        this.OooOOoo = origin;
        this.OooOo00 = name;
        this.OooOo0 = includeInternal;
        this.OooOo0O = callback;
    }

    @Override
    final void OooO00o() throws RemoteException {
        Preconditions.checkNotNull(o0OoOoOo.OooOOoo(this.OooOo0o)).getUserProperties(this.OooOOoo, this.OooOo00, this.OooOo0, this.OooOo0O);
    }

    /**
     * A skipped or failed request still answers the callback, with null in place of properties.
     */
    @Override
    protected final void OooO0O0() {
        this.OooOo0O.o00O0OO0(null);
    }
}
