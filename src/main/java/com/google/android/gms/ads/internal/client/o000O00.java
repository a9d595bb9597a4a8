/*
 * Resolves raw binders into o000O00O under the IAdMetadataListener descriptor and serves as the
 * base stub for implementations.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;

import ipc.base.BinderStub;

public abstract class o000O00 extends BinderStub implements o000O00O {
    public static o000O00O o0O0OOoO(IBinder iBinder) {
        // A null binder yields null rather than a wrapper.
        if (iBinder == null) {
            return null;
        }
        // An object in this process registered under the same descriptor is returned directly; any
        // other binder is wrapped in o000Oo0.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdMetadataListener");
        if (queryLocalInterface instanceof o000O00O) {
            return (o000O00O) queryLocalInterface;
        }
        return new o000Oo0(iBinder);
    }

    protected o000O00() {
        // Passes the interface descriptor to the base stub
        super("com.google.android.gms.ads.internal.client.IAdMetadataListener");
    }
}
