/*
 * Server-side stub for IAppEventListener: dispatchTransaction routes code 1 to the abstract
 * two-string callback, and the static o0O0OOoO turns a raw binder into a listener, preferring a
 * local object over a new o000O0 proxy.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.base.BinderStub;
import app.appset.ParcelHelper;

public abstract class o000O0Oo extends BinderStub implements o000OO0O {
    public o000O0Oo() {
        super("com.google.android.gms.ads.internal.client.IAppEventListener");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            // The two strings are read in the order the caller wrote them, name before info.
            String name = data.readString();
            String info = data.readString();
            ParcelHelper.enforceNoDataAvail(data);
            o00000Oo(name, info);
            reply.writeNoException();
            return true;
        }
        else
        return false;
    }

    public static o000OO0O o0O0OOoO(IBinder binder) {
        IInterface listener = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
        if (listener instanceof o000OO0O) return ((o000OO0O) listener);
        else
        return new o000O0(binder);
    }
}
