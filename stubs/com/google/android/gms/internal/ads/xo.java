// Stand-in for the ads SDK's binder stub of yo (play-services-ads), not served here: o0O0OOoO turns a
// binder back into the yo interface.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

import ipc.base.BaseProxy;

public abstract class xo {
    private static final String DESCRIPTOR = "com.google.android.gms.ads.internal.client.INativeAdListener";

    public static yo o0O0OOoO(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof yo ? (yo) local : new Proxy(binder);
    }

    private static final class Proxy extends BaseProxy implements yo {
        Proxy(IBinder binder) {
            super(binder, DESCRIPTOR);
        }
    }
}
