/*
 * Provides one shared k40 instance, since the constructor is private, whose OooO00o turns a binder
 * object into an o0000O, or null when the binder is null.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.k40;

public final class Oooo000 implements k40 {
    public static final Oooo000 OooO00o = new Oooo000();

    // Wraps a binder as an IAdLoaderBuilderCreator, reusing a local implementation when present.
    @Override
    public final Object OooO00o(Object binder) {
        o0000O creator;
        if (binder == null) {
            creator = null;
        } else {
            IInterface iface = ((IBinder) binder).queryLocalInterface(
                "com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
            // queryLocalInterface gives null for a binder with no local implementation, such as
            // one from another process. Null fails this instanceof test, so that binder is wrapped
            // in a new proxy.
            if (!(iface instanceof o0000O)) {
                creator = new o0000O((IBinder) binder);
            }
            else {
                creator = (o0000O) iface;
            }
        }
        return creator;
    }

    private Oooo000() {
    }
}
