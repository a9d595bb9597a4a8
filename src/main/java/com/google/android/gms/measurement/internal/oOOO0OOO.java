/*
 * Reads the conditional properties for an origin and name from the remote service and delivers
 * them to a callback. The reply goes through n0.OooOo00 before delivery. The list starts empty,
 * and the finally block always hands it to the callback. A missing binding, a RemoteException or a
 * failed null check therefore all deliver an empty list. After a successful read, the owner's
 * static helper Oooo0oO runs.
 */
package com.google.android.gms.measurement.internal;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.o00O000;

import java.util.ArrayList;

final class oOOO0OOO implements Runnable {
    final O0000000 OooOOoo;
    final String OooOOOO;
    final String OooOOOo;
    final zzq OooOOo0;
    final o00O000 OooOOo;

    @Override
    public final void run() {
        // Preset to empty so every early exit still gives the callback a valid list.
        ArrayList conditionalProperties = new ArrayList<>();
        try {
            o0O000Oo remoteService = O0000000.Oooo00o(this.OooOOoo);
            if (remoteService == null) {
                this.OooOOoo.OooO00o.OooO00o().OooOOOo().OooO0OO("Failed to get conditional properties; not connected to service", this.OooOOOO, this.OooOOOo);
                // Returning here still runs finally, so the callback is not skipped.
                return;
            }
            Preconditions.checkNotNull(this.OooOOo0);
            // The list is replaced only when the remote call returns; a throw leaves it empty.
            conditionalProperties = n0.OooOo00(remoteService.o00OOO0(this.OooOOOO, this.OooOOOo, this.OooOOo0));
            O0000000.Oooo0oO(this.OooOOoo);
        } catch (RemoteException e) {
            this.OooOOoo.OooO00o.OooO00o().OooOOOo().OooO0Oo("Failed to get conditional properties; remote exception", this.OooOOOO, this.OooOOOo, e);
        } finally {
            // The callback always gets a list, empty on failure
            this.OooOOoo.OooO00o.Oooo0oO().OooOooO(this.OooOOo, conditionalProperties);
        }
    }

    oOOO0OOO(O0000000 owner, String origin, String name, zzq appInfo, o00O000 callback) {
        this.OooOOoo = owner;
        this.OooOOOO = origin;
        this.OooOOOo = name;
        this.OooOOo0 = appInfo;
        this.OooOOo = callback;
    }
}
