// Stand-in for a task of the measurement SDK's service client (play-services-measurement), not
// served here: tells the connected service the measurement was enabled.
package com.google.android.gms.measurement.internal;

import android.os.RemoteException;

final class oOO0OO implements Runnable {
    final O0000000 OooOOOO;
    final zzq OooOOOo;

    oOO0OO(O0000000 owner, zzq appMetadata) {
        this.OooOOOO = owner;
        this.OooOOOo = appMetadata;
    }

    @Override
    public final void run() {
        o0O000Oo service = O0000000.Oooo00o(this.OooOOOO);
        if (service == null) {
            this.OooOOOO.OooO00o.OooO00o().OooOOOo().OooO00o("Failed to send measurementEnabled; not connected to service");
            return;
        }
        try {
            service.o0000oO0(this.OooOOOo);
            O0000000.Oooo0oO(this.OooOOOO);
        } catch (RemoteException e) {
            this.OooOOOO.OooO00o.OooO00o().OooOOOo().OooO0O0("Failed to send measurementEnabled; remote exception", e);
        }
    }
}
