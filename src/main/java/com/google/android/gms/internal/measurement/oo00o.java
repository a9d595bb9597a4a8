/*
 * Queued action that forwards a stored Bundle, together with the base class's OooOOOO value, to
 * setConditionalUserProperty on the service obtained through o0OoOoOo.OooOOoo.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

@SuppressWarnings("all")
final class oo00o extends o00Oo00 {

    final o0OoOoOo OooOo00;
    final Bundle OooOOoo;

    oo00o(o0OoOoOo measurementImpl, Bundle params){
        super(measurementImpl, true);
        this.OooOo00 = measurementImpl;
        this.OooOOoo = params;
    }

    @Override
    final void OooO00o() throws RemoteException {
        // checkNotNull throws NullPointerException when no service is available, instead of making
        // the call.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(o0OoOoOo.OooOOoo(this.OooOo00))
                .setConditionalUserProperty(this.OooOOoo, this.OooOOOO);
    }
}
