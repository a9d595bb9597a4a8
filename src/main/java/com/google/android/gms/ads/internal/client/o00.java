/*
 * Client-side proxy that turns IFullScreenContentCallback calls into binder transactions through
 * BaseProxy, which receives the binder and the interface descriptor. Each method takes a parcel
 * from obtainRequestParcel and sends it through transactAndRead under its own code from 1 to 5. It
 * then recycles the returned reply parcel unread. The codes must match the receiving side's
 * dispatch, so swapping them would route one callback to another's handler.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.base.BaseProxy;
import app.appset.ParcelHelper;

public final class o00 extends BaseProxy implements o0O0ooO {
    o00(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IFullScreenContentCallback");
    }

    @Override
    public final void OooO0O0() throws RemoteException {
        transactAndRead(5, obtainRequestParcel()).recycle();
    }

    @Override
    public final void OooO0OO() throws RemoteException {
        transactAndRead(4, obtainRequestParcel()).recycle();
    }

    @Override
    public final void OooO0Oo() throws RemoteException {
        transactAndRead(3, obtainRequestParcel()).recycle();
    }

    @Override
    public final void OooO0o0() throws RemoteException {
        transactAndRead(2, obtainRequestParcel()).recycle();
    }

    @Override
    public final void oo000o(zze error) throws RemoteException {
        // Only the error callback adds a payload. The others send obtainRequestParcel()'s parcel unchanged.
        Parcel parcel = obtainRequestParcel();
        ParcelHelper.writeParcelable(parcel, error);
        transactAndRead(1, parcel).recycle();
    }
}
