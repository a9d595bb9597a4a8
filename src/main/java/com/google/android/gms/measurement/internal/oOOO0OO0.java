/*
 * Fills a shared AtomicReference with conditional properties read from the remote service, for a
 * thread waiting on that reference. All work runs while holding the reference's monitor. The
 * finally block then notifies, so the waiter wakes on success, on a missing binding and on a
 * RemoteException. Both failure paths store an empty list, so the waiter reads a list rather than
 * whatever the reference held before. After a successful read, the owner's static helper Oooo0oO
 * runs.
 */
package com.google.android.gms.measurement.internal;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

final class oOOO0OO0 implements Runnable {
    final O0000000 OooOOoo;
    final AtomicReference OooOOOO;
    final String OooOOOo;
    final String OooOOo0;
    final zzq OooOOo;

    @Override
    public final void run() {
        // Object.notify must be called while holding this monitor, or it throws
        // IllegalMonitorStateException, so the whole body sits inside the lock.
        synchronized (this.OooOOOO) {
            try {
                o0O000Oo remoteService = O0000000.Oooo00o(this.OooOOoo);
                if (remoteService == null) {
                    this.OooOOoo.OooO00o.OooO00o().OooOOOo().OooO0Oo("(legacy) Failed to get conditional properties; not connected to service", null, this.OooOOOo, this.OooOOo0);
                    // An empty list, not null, tells the waiter that nothing was found.
                    this.OooOOOO.set(Collections.emptyList());
                } else {
                    if (TextUtils.isEmpty(null)) {
                        Preconditions.checkNotNull(this.OooOOo);
                        // The reply from o00OOO0 is stored exactly as returned, with no copy or
                        // conversion here.
                        this.OooOOOO.set(remoteService.o00OOO0(this.OooOOOo, this.OooOOo0, this.OooOOo));
                    } else {
                        this.OooOOOO.set(remoteService.o000ooOO(null, this.OooOOOo, this.OooOOo0));
                    }
                    O0000000.Oooo0oO(this.OooOOoo);
                }
            } catch (RemoteException e) {
                // The origin string and the exception are logged so the failed lookup can be
                // traced.
                this.OooOOoo.OooO00o.OooO00o().OooOOOo().OooO0Oo("(legacy) Failed to get conditional properties; remote exception", null, this.OooOOOo, e);
                this.OooOOOO.set(Collections.emptyList());
            } finally {
                // Wake the thread waiting for the result
                this.OooOOOO.notify();
            }
        }
    }

    oOOO0OO0(O0000000 owner, AtomicReference result, String appId, String origin, String name, zzq appInfo) {
        this.OooOOoo = owner;
        this.OooOOOO = result;
        this.OooOOOo = origin;
        this.OooOOo0 = name;
        this.OooOOo = appInfo;
    }
}
