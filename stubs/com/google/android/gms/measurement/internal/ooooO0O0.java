// Stand-in for a task of the measurement SDK's service client (play-services-measurement), not
// served here: has the connected service bundle an event and hands the bytes to the receiver
// (none when it fails).
package com.google.android.gms.measurement.internal;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.o00O000;

final class ooooO0O0 implements Runnable {
    final O0000000 OooOOOO;
    final zzaw OooOOOo;
    final String OooOOo0;
    final o00O000 OooOOo;

    ooooO0O0(O0000000 owner, zzaw event, String appId, o00O000 receiver) {
        this.OooOOOO = owner;
        this.OooOOOo = event;
        this.OooOOo0 = appId;
        this.OooOOo = receiver;
    }

    @Override
    public final void run() {
        byte[] bundled = null;
        try {
            o0O000Oo service = O0000000.Oooo00o(this.OooOOOO);
            if (service == null) {
                this.OooOOOO.OooO00o.OooO00o().OooOOOo().OooO00o("Discarding data. Failed to send event to service to bundle");
                return;
            }
            bundled = service.o000OOo0(this.OooOOOo, this.OooOOo0);
            O0000000.Oooo0oO(this.OooOOOO);
        } catch (RemoteException e) {
            this.OooOOOO.OooO00o.OooO00o().OooOOOo().OooO0O0("Failed to send event to the service to bundle", e);
        } finally {
            this.OooOOOO.OooO00o.Oooo0oO().Oooo00O(this.OooOOo, bundled);
        }
    }
}
