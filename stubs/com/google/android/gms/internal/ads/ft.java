// Stand-in for the ads SDK's IAdapterCreator binder stub (play-services-ads), not served here:
// o0O0OOoO turns a binder back into the adapter creator gt.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

import ipc.base.BaseProxy;

public abstract class ft {
    private static final String DESCRIPTOR = "com.google.android.gms.ads.internal.mediation.client.IAdapterCreator";

    public static gt o0O0OOoO(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof gt ? (gt) local : new Proxy(binder);
    }

    private static final class Proxy extends BaseProxy implements gt {
        Proxy(IBinder binder) {
            super(binder, DESCRIPTOR);
        }
    }
}
