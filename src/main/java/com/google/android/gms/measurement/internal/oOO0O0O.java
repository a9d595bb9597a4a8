/*
 * Runnable that fetches the app instance id from the remote service into an AtomicReference that
 * another thread waits on. It holds the reference's monitor for the whole run, so notify in the
 * finally block is legal and the waiter is woken only after the value is settled. The id is
 * fetched only when analytics storage consent is granted; otherwise the id is cleared everywhere.
 */
package com.google.android.gms.measurement.internal;

import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

final class oOO0O0O implements Runnable {
    final O0000000 OooOOo0;
    final zzq OooOOOo;
    final AtomicReference OooOOOO;

    @Override
    public final void run() {
        synchronized (this.OooOOOO) {
            try {
                // When consent is granted, a missing service or a RemoteException leaves the
                // reference unchanged, and only the log and the wake-up follow.
                if (this.OooOOo0.OooO00o.Oooo000().OooOOOO().OooO(OooOOO0_2.ANALYTICS_STORAGE)) {
                    o0O000Oo remoteService = O0000000.Oooo00o(this.OooOOo0);
                    if (remoteService == null) {
                        this.OooOOo0.OooO00o.OooO00o().OooOOOo().OooO00o("Failed to get app instance id");
                        return;
                    }
                    com.google.android.gms.common.internal.Preconditions.checkNotNull(this.OooOOOo);
                    this.OooOOOO.set(remoteService.o000o0O0(this.OooOOOo));
                    String appInstanceId = (String) this.OooOOOO.get();
                    // A non-null id is also pushed to Oooo0() and to the stored OooO0oo value; a
                    // null id is placed in the reference only.
                    if (appInstanceId != null) {
                        this.OooOOo0.OooO00o.Oooo0().OooOoo0(appInstanceId);
                        this.OooOOo0.OooO00o.Oooo000().OooO0oo.OooO0O0(appInstanceId);
                    }
                    O0000000.Oooo0oO(this.OooOOo0);
                    return;
                }
                this.OooOOo0.OooO00o.OooO00o().OooOo0O().OooO00o("Analytics storage consent denied; will not get app instance id");
                // With consent denied, both stored copies and the reference are set to null before
                // the waiter wakes.
                this.OooOOo0.OooO00o.Oooo0().OooOoo0(null);
                this.OooOOo0.OooO00o.Oooo000().OooO0oo.OooO0O0(null);
                this.OooOOOO.set(null);
            } catch (RemoteException e) {
                this.OooOOo0.OooO00o.OooO00o().OooOOOo().OooO0O0("Failed to get app instance id", e);
            } finally {
                // Wake the thread waiting on the reference in every case
                this.OooOOOO.notify();
            }
        }
    }

    oOO0O0O(O0000000 connection, AtomicReference reference, zzq request) {
        this.OooOOo0 = connection;
        this.OooOOOO = reference;
        this.OooOOOo = request;
    }
}
