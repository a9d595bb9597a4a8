/*
 * Forwards the outcome of an asynchronous task to a ty callback. Failures are wrapped by
 * zzaz.OoooooO before o0000O00, and successes are cast to ParcelFileDescriptor and passed to
 * o0ooOOo.
 */
package com.google.android.gms.internal.ads;

import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.util.zzaz;

final class ll1 implements v13 {
    final ty OooO00o;

    ll1(pl1 host, ty callback) {
        this.OooO00o = callback;
    }

    @Override
    public final void OooO00o(Throwable t) {
        try {
            this.OooO00o.o0000O00(zzaz.OoooooO(t));
        } catch (RemoteException ex) {
            // A RemoteException is logged and swallowed, so neither method throws to its caller.
            com.google.android.gms.ads.internal.util.o00O0.OooOO0o("Service can't call client", ex);
        }
    }

    @Override
    public final void OooO0O0(Object result) {
        // A result that is not a ParcelFileDescriptor throws ClassCastException here.
        ParcelFileDescriptor pfd = (ParcelFileDescriptor) result;
        try {
            this.OooO00o.o0ooOOo(pfd);
        } catch (RemoteException ex) {
            com.google.android.gms.ads.internal.util.o00O0.OooOO0o("Service can't call client", ex);
        }
    }
}
