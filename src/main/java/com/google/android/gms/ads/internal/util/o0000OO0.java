/*
 * Client-side proxy for the IWorkManagerUtil binder. It packs arguments into a request parcel and
 * sends them as transactions that the o000 stub decodes.
 */
package com.google.android.gms.ads.internal.util;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.base.BaseProxy;
import app.appset.ParcelHelper;

import app.wrapper.ObjectWrapper;

public final class o0000OO0 extends BaseProxy
implements o000O000 {
    o0000OO0(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.util.IWorkManagerUtil");
    }

    @Override
    public final void zze(ObjectWrapper objectWrapper) throws RemoteException {
        Parcel parcel = this.obtainRequestParcel();
        ParcelHelper.writeObject(parcel, objectWrapper);
        // Code 2 sends only the wrapped object; the reply carries no value and is recycled at
        // once.
        this.transactAndRead(2, parcel).recycle();
    }

    @Override
    public final boolean zzf(ObjectWrapper objectWrapper, String string2, String string3) throws RemoteException {
        Parcel parcel = this.obtainRequestParcel();
        ParcelHelper.writeObject(parcel, objectWrapper);
        parcel.writeString(string2);
        parcel.writeString(string3);
        // Code 1 sends the object and both strings in the order the stub reads them. The reply's
        // boolean is read before the parcel is recycled, because a recycled parcel must not be
        // read.
        Parcel reply = this.transactAndRead(1, parcel);
        boolean bl = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return bl;
    }
}
