/*
 * Sends an event to the remote service through the owner's OooOOOo method. Without a binding, it
 * logs that the data is discarded and returns. The app info must be non-null, or checkNotNull
 * throws before anything is sent.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.common.internal.Preconditions;

final class oOOO00o0 implements Runnable {
    final O0000000 OooOOoo;
    final zzq OooOOOO;
    final boolean OooOOOo;
    final zzaw OooOOo0;
    final String OooOOo;

    @Override
    public final void run() {
        final o0O000Oo remoteService = O0000000.Oooo00o(this.OooOOoo);
        if (remoteService == null) {
            this.OooOOoo.OooO00o.OooO00o().OooOOOo().OooO00o("Discarding data. Failed to send event to service");
            return;
        }
        Preconditions.checkNotNull(this.OooOOOO);
        // When the isAuthorized flag is true, null goes in place of the event; when it is false,
        // the event object itself is sent.
        this.OooOOoo.OooOOOo(remoteService, this.OooOOOo ? null : this.OooOOo0, this.OooOOOO);
        // This is reached only if OooOOOo returns normally.
        O0000000.Oooo0oO(this.OooOOoo);
    }

    oOOO00o0(O0000000 owner, boolean flag, zzq appInfo, boolean isAuthorized, zzaw event, String appId) {
        this.OooOOoo = owner;
        this.OooOOOO = appInfo;
        this.OooOOOo = isAuthorized;
        this.OooOOo0 = event;
        this.OooOOo = appId;
    }
}
