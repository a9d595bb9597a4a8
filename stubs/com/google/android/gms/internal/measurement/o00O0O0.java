// Stand-in for the measurement client's call that sets the current screen
// (play-services-measurement), not served here: it hands the activity and names to the service.
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;

final class o00O0O0 extends o00Oo00 {
    final o0OoOoOo OooOo0O;
    final Activity OooOOoo;
    final String OooOo00;
    final String OooOo0;

    o00O0O0(o0OoOoOo measurement, Activity activity, String screenName, String screenClass) {
        super(measurement, true);
        this.OooOo0O = measurement;
        this.OooOOoo = activity;
        this.OooOo00 = screenName;
        this.OooOo0 = screenClass;
    }

    @Override
    final void OooO00o() throws RemoteException {
        Preconditions.checkNotNull(o0OoOoOo.OooOOoo(this.OooOo0O)).setCurrentScreen(ObjectWrapper.wrap(this.OooOOoo), this.OooOo00, this.OooOo0, this.OooOOOO);
    }
}
