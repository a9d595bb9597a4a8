/*
 * Fills a shared AtomicReference with user properties read from the remote service, for a thread
 * waiting on that reference. Everything runs while holding the reference's monitor. The finally
 * block calls notify, so the waiter wakes whatever the outcome. A missing binding or a
 * RemoteException stores an empty list, so the waiter never sees a stale value. The includeAll
 * flag is passed to the service unchanged. After a successful read, the owner's static helper
 * Oooo0oO runs.
 */
package com.google.android.gms.measurement.internal;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

final class oOOOoo00 implements Runnable {
    final O0000000 OooOo00;
    final AtomicReference OooOOOO;
    final String OooOOOo;
    final String OooOOo0;
    final zzq OooOOo;
    final boolean OooOOoo;

    @Override
    public final void run() {
        // Object.notify in the finally block requires holding this monitor; without it the call
        // throws IllegalMonitorStateException.
        synchronized (this.OooOOOO) {
            try {
                o0O000Oo remoteService = O0000000.Oooo00o(this.OooOo00);
                if (remoteService == null) {
                    this.OooOo00.OooO00o.OooO00o().OooOOOo().OooO0Oo("(legacy) Failed to get user properties; not connected to service", null, this.OooOOOo, this.OooOOo0);
                    // An empty list, not null, means no properties could be read.
                    this.OooOOOO.set(Collections.emptyList());
                } else {
                    if (TextUtils.isEmpty(null)) {
                        Preconditions.checkNotNull(this.OooOOo);
                        // The service reply from o00o0oo is stored as returned, and includeAll
                        // goes in as the third argument.
                        this.OooOOOO.set(remoteService.o00o0oo(this.OooOOOo, this.OooOOo0, this.OooOOoo, this.OooOOo));
                    } else {
                        this.OooOOOO.set(remoteService.o000O0(null, this.OooOOOo, this.OooOOo0, this.OooOOoo));
                    }
                    O0000000.Oooo0oO(this.OooOo00);
                }
            } catch (RemoteException e) {
                // The failure is logged with the origin string and the exception before the empty
                // list is stored.
                this.OooOo00.OooO00o.OooO00o().OooOOOo().OooO0Oo("(legacy) Failed to get user properties; remote exception", null, this.OooOOOo, e);
                this.OooOOOO.set(Collections.emptyList());
            } finally {
                // Wake the thread waiting for the result
                this.OooOOOO.notify();
            }
        }
    }

    oOOOoo00(O0000000 owner, AtomicReference result, String appId, String origin, String name, zzq appInfo, boolean includeAll) {
        this.OooOo00 = owner;
        this.OooOOOO = result;
        this.OooOOOo = origin;
        this.OooOOo0 = name;
        this.OooOOo = appInfo;
        this.OooOOoo = includeAll;
    }
}
