/*
 * Fetches an app instance id from the remote service and always reports the outcome to a callback.
 * It first checks the stored analytics storage consent. If consent is denied, it clears the cached
 * id in two stores and stops. Otherwise it gets the owner's service binding and calls it with the
 * app info. A non-null reply is written to the same two stores, and then the owner's static helper
 * Oooo0oO runs. The finally block hands the callback whatever id was obtained, which is null on
 * every failure path.
 */
package com.google.android.gms.measurement.internal;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.o00O000;

final class oOO0OO0O implements Runnable {
    final O0000000 OooOOo0;
    final zzq OooOOOO;
    final o00O000 OooOOOo;

    @Override
    public final void run() {
        String appInstanceId = null;
        try {
            if (!this.OooOOo0.OooO00o.Oooo000().OooOOOO().OooO(OooOOO0_2.ANALYTICS_STORAGE)) {
                this.OooOOo0.OooO00o.OooO00o().OooOo0O().OooO00o("Analytics storage consent denied; will not get app instance id");
                // Both stores are cleared together, so neither keeps an id the other has dropped.
                this.OooOOo0.OooO00o.Oooo0().OooOoo0(null);
                this.OooOOo0.OooO00o.Oooo000().OooO0oo.OooO0O0(null);
                return;
            }
            o0O000Oo remoteService = O0000000.Oooo00o(this.OooOOo0);
            if (remoteService == null) {
                this.OooOOo0.OooO00o.OooO00o().OooOOOo().OooO00o("Failed to get app instance id");
                return;
            }
            // A null app info throws NullPointerException. That is not a RemoteException, so the
            // catch misses it, but finally still reports null.
            Preconditions.checkNotNull(this.OooOOOO);
            appInstanceId = remoteService.o000o0O0(this.OooOOOO);
            // A null reply leaves both stores as they were instead of wiping them.
            if (appInstanceId != null) {
                this.OooOOo0.OooO00o.Oooo0().OooOoo0(appInstanceId);
                this.OooOOo0.OooO00o.Oooo000().OooO0oo.OooO0O0(appInstanceId);
            }
            O0000000.Oooo0oO(this.OooOOo0);
        } catch (RemoteException e) {
            this.OooOOo0.OooO00o.OooO00o().OooOOOo().OooO0O0("Failed to get app instance id", e);
        } finally {
            // The callback always gets a result, null when the id could not be fetched
            this.OooOOo0.OooO00o.Oooo0oO().Oooo0O0(this.OooOOOo, appInstanceId);
        }
    }

    oOO0OO0O(O0000000 owner, zzq appInfo, o00O000 callback) {
        this.OooOOo0 = owner;
        this.OooOOOO = appInfo;
        this.OooOOOo = callback;
    }
}
