/*
 * Abstract binder stub for the IOnAdMetadataChangedListener descriptor that adds no transaction
 * handling of its own. Its static o0O0OOoO returns null for a null binder, the local object when
 * one exists in this process, and otherwise an o00O proxy.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;

import ipc.base.BinderStub;

public abstract class o00OO000 extends BinderStub implements o00OO00O {

    protected o00OO000() {
        super("com.google.android.gms.ads.internal.client.IOnAdMetadataChangedListener");
    }

    public static o00OO00O o0O0OOoO(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnAdMetadataChangedListener");
        return iInterfaceQueryLocalInterface instanceof o00OO00O ? (o00OO00O) iInterfaceQueryLocalInterface : new o00O(iBinder);
    }
}
