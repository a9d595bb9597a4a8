/*
 * Sends a conditional user property to the remote service through the owner's OooOOOo method.
 * Without a binding, it logs that the data is discarded and returns. The app info must be
 * non-null, or checkNotNull throws first.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.common.internal.Preconditions;

final class oOOO0O0o implements Runnable {
    final O0000000 OooOOoo;
    final zzq OooOOOO;
    final boolean OooOOOo;
    final zzac OooOOo0;
    final zzac OooOOo;

    @Override
    public final void run() {
        final o0O000Oo remoteService = O0000000.Oooo00o(this.OooOOoo);
        if (remoteService == null) {
            this.OooOOoo.OooO00o.OooO00o().OooOOOo().OooO00o("Discarding data. Failed to send conditional user property to service");
            return;
        }
        Preconditions.checkNotNull(this.OooOOOO);
        // Example: with isAuthorized true the service receives null; with it false it receives the
        // property stored in OooOOo0.
        this.OooOOoo.OooOOOo(remoteService, this.OooOOOo ? null : this.OooOOo0, this.OooOOOO);
        // This is reached only if OooOOOo returns normally.
        O0000000.Oooo0oO(this.OooOOoo);
    }

    oOOO0O0o(O0000000 owner, boolean flag, zzq appInfo, boolean isAuthorized, zzac property, zzac clearProperty) {
        this.OooOOoo = owner;
        this.OooOOOO = appInfo;
        this.OooOOOo = isAuthorized;
        this.OooOOo0 = property;
        this.OooOOo = clearProperty;
    }
}
