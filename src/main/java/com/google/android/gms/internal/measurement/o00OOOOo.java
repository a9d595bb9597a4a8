/*
 * Task that sets one user property on the measurement service from the stored origin, name, value
 * and overwrite flag, passing the first clock reading taken at creation.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class o00OOOOo extends o00Oo00 {
    final o0OoOoOo OooOo0o;
    final String OooOOoo;
    final String OooOo00;
    final Object OooOo0;
    final boolean OooOo0O;

    o00OOOOo(o0OoOoOo measurement, String origin, String name, Object value, boolean overwrite) {
        super(measurement, true);
        this.OooOo0o = measurement;
        this.OooOOoo = origin;
        this.OooOo00 = name;
        this.OooOo0 = value;
        this.OooOo0O = overwrite;
    }

    @Override
    final void OooO00o() throws RemoteException {
        // The value is wrapped with ObjectWrapper so any object type can be passed through the
        // service interface.
        Preconditions.checkNotNull(o0OoOoOo.OooOOoo(this.OooOo0o)).setUserProperty(this.OooOOoo, this.OooOo00,
                com.google.android.gms.dynamic.ObjectWrapper.wrap(this.OooOo0), this.OooOo0O, this.OooOOOO);
    }
}
