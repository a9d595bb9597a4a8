// Stand-in for the measurement client's call that clears a conditional user property
// (play-services-measurement), not served here: it hands the name and clear event to the service.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class o00O0 extends o00Oo00 {
    final o0OoOoOo OooOo0O;
    final String OooOOoo;
    final String OooOo00;
    final Bundle OooOo0;

    o00O0(o0OoOoOo measurement, String name, String clearEventName, Bundle clearEventParams) {
        super(measurement, true);
        this.OooOo0O = measurement;
        this.OooOOoo = name;
        this.OooOo00 = clearEventName;
        this.OooOo0 = clearEventParams;
    }

    @Override
    final void OooO00o() throws RemoteException {
        Preconditions.checkNotNull(o0OoOoOo.OooOOoo(this.OooOo0O)).clearConditionalUserProperty(this.OooOOoo, this.OooOo00, this.OooOo0);
    }
}
