/*
 * Sends the current screen to the remote service. If no screen object was given, it sends a reset
 * instead: id 0L and null for both names. Both cases pass the host package name. A missing binding
 * or a RemoteException is logged and the screen is dropped.
 */
package com.google.android.gms.measurement.internal;

import android.os.RemoteException;

final class oOO0OOO implements Runnable {
    final O0000000 OooOOOo;
    final oOO0000 OooOOOO;

    @Override
    public final void run() {
        final o0O000Oo remoteService = O0000000.Oooo00o(this.OooOOOo);
        if (remoteService == null) {
            this.OooOOOo.OooO00o.OooO00o().OooOOOo().OooO00o("Failed to send current screen to service");
            return;
        }
        try {
            if (this.OooOOOO == null) {
                remoteService.o00Oo0Oo(0L, null, null, this.OooOOOo.OooO00o.OooO0O0().getPackageName());
            } else {
                remoteService.o00Oo0Oo(this.OooOOOO.OooO0OO, this.OooOOOO.OooO00o, this.OooOOOO.OooO0O0, this.OooOOOo.OooO00o.OooO0O0().getPackageName());
            }
            // This runs only after a successful send, because a RemoteException jumps straight to
            // the catch.
            O0000000.Oooo0oO(this.OooOOOo);
        } catch (RemoteException e) {
            this.OooOOOo.OooO00o.OooO00o().OooOOOo().OooO0O0("Failed to send current screen to the service", e);
        }
    }

    oOO0OOO(O0000000 owner, oOO0000 screen) {
        this.OooOOOo = owner;
        this.OooOOOO = screen;
    }
}
