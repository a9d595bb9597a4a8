// Stand-in for a task of the measurement SDK's service client (play-services-measurement), not
// served here: tells the connected service to reset the app's analytics data.
package com.google.android.gms.measurement.internal;

import android.os.RemoteException;

final class oOO0O0O0 implements Runnable {
    final O0000000 OooOOOO;
    final zzq OooOOOo;

    oOO0O0O0(O0000000 owner, zzq appMetadata) {
        this.OooOOOO = owner;
        this.OooOOOo = appMetadata;
    }

    @Override
    public final void run() {
        o0O000Oo service = O0000000.Oooo00o(this.OooOOOO);
        if (service == null) {
            this.OooOOOO.OooO00o.OooO00o().OooOOOo().OooO00o("Failed to reset data; not connected to service");
            return;
        }
        try {
            service.o00oOoo0(this.OooOOOo);
            O0000000.Oooo0oO(this.OooOOOO);
        } catch (RemoteException e) {
            this.OooOOOO.OooO00o.OooO00o().OooOOOo().OooO0O0("Failed to reset data; remote exception", e);
        }
    }
}
