// Stand-in for a task of the measurement SDK's service client (play-services-measurement), not
// served here: sends the app's consent to the connected service.
package com.google.android.gms.measurement.internal;

import android.os.RemoteException;

final class oOOO000o implements Runnable {
    final O0000000 OooOOOO;
    final zzq OooOOOo;

    oOOO000o(O0000000 owner, zzq appMetadata) {
        this.OooOOOO = owner;
        this.OooOOOo = appMetadata;
    }

    @Override
    public final void run() {
        o0O000Oo service = O0000000.Oooo00o(this.OooOOOO);
        if (service == null) {
            this.OooOOOO.OooO00o.OooO00o().OooOOOo().OooO00o("Failed to send consent settings; not connected to service");
            return;
        }
        try {
            service.o00o0Ooo(this.OooOOOo);
            O0000000.Oooo0oO(this.OooOOOO);
        } catch (RemoteException e) {
            this.OooOOOO.OooO00o.OooO00o().OooOOOo().OooO0O0("Failed to send consent settings; remote exception", e);
        }
    }
}
