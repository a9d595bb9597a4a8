// Stand-in for the measurement client's call that sets the consent settings
// (play-services-measurement), not served here: it hands them to the service.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class o00O0O0O extends o00Oo00 {
    final o0OoOoOo OooOo00;
    final Bundle OooOOoo;

    o00O0O0O(o0OoOoOo measurement, Bundle consent) {
        super(measurement, true);
        this.OooOo00 = measurement;
        this.OooOOoo = consent;
    }

    @Override
    final void OooO00o() throws RemoteException {
        Preconditions.checkNotNull(o0OoOoOo.OooOOoo(this.OooOo00)).setConsent(this.OooOOoo, this.OooOOOO);
    }
}
