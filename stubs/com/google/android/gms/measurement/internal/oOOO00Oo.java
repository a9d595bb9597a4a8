// Stand-in for a task of the measurement SDK's service client (play-services-measurement), not
// served here: tells the connected service the app has launched.
package com.google.android.gms.measurement.internal;

import android.os.RemoteException;

final class oOOO00Oo implements Runnable {
    final O0000000 OooOOOO;
    final zzq OooOOOo;

    oOOO00Oo(O0000000 owner, zzq appMetadata) {
        this.OooOOOO = owner;
        this.OooOOOo = appMetadata;
    }

    @Override
    public final void run() {
        o0O000Oo service = O0000000.Oooo00o(this.OooOOOO);
        if (service == null) {
            this.OooOOOO.OooO00o.OooO00o().OooOOOo().OooO00o("Failed to send app launch; not connected to service");
            return;
        }
        try {
            service.o00OOO00(this.OooOOOo);
            O0000000.Oooo0oO(this.OooOOOO);
        } catch (RemoteException e) {
            this.OooOOOO.OooO00o.OooO00o().OooOOOo().OooO0O0("Failed to send app launch; remote exception", e);
        }
    }
}
