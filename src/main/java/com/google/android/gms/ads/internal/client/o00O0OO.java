/*
 * Binder stub for the IOnAdInspectorClosedListener descriptor with one transaction. Code 1 carries
 * a zze parcelable, which is read, followed by enforceNoDataAvail, and then passed to o00OO0O. Any
 * other code returns false.
 */
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.RemoteException;

import ipc.base.BinderStub;
import app.appset.ParcelHelper;

public abstract class o00O0OO extends BinderStub implements oo0oOO0 {
    public o00O0OO() {
        super("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
    }

    @Override // ipc.base.BinderStub
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        zze zzeVar = (zze) ParcelHelper.readParcelable(data, zze.CREATOR);
        ParcelHelper.enforceNoDataAvail(data);
        o00OO0O(zzeVar);
        reply.writeNoException();
        return true;
    }
}
