/*
 * Pushes a bundle of default event parameters, along with the app info, to the remote service. A
 * missing binding or a RemoteException is logged and the parameters are dropped, with no retry.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class oOO0Oo00 implements Runnable {
    final O0000000 OooOOo0;
    final zzq OooOOOO;
    final Bundle OooOOOo;

    @Override
    public final void run() {
        final o0O000Oo remoteService = O0000000.Oooo00o(this.OooOOo0);
        if (remoteService == null) {
            this.OooOOo0.OooO00o.OooO00o().OooOOOo().OooO00o("Failed to send default event parameters to service");
            return;
        }
        try {
            // A null app info throws NullPointerException here, outside what the catch handles.
            Preconditions.checkNotNull(this.OooOOOO);
            remoteService.o000O0O(this.OooOOOo, this.OooOOOO);
        } catch (RemoteException e) {
            this.OooOOo0.OooO00o.OooO00o().OooOOOo().OooO0O0("Failed to send default event parameters to service", e);
        }
    }

    oOO0Oo00(O0000000 owner, zzq appInfo, Bundle bundle) {
        this.OooOOo0 = owner;
        this.OooOOOO = appInfo;
        this.OooOOOo = bundle;
    }
}
