/*
 * Client-side proxy for the IAdLoader binder interface with one call. o00O0oOO writes a zzl into
 * the request parcel, sends it through BaseProxy's transactAndRead and recycles the reply without
 * reading it.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.base.BaseProxy;
import app.appset.ParcelHelper;

public final class o0000 extends BaseProxy implements o0000oo {
    o0000(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAdLoader");
    }

    @Override
    public final void o00O0oOO(zzl request) throws RemoteException {
        // The request is written after obtainRequestParcel()'s content. Code 1 must match the remote side.
        Parcel parcel = obtainRequestParcel();
        ParcelHelper.writeParcelable(parcel, request);
        transactAndRead(1, parcel).recycle();
    }
}
