/*
 * Proxy for IAdManagerCreator with a single call that sends wrapper, size, ad unit id, provider
 * and two ints under code 2, then returns the reply's binder untyped for the caller to convert.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.wrapper.ObjectWrapper;

import ipc.base.BaseProxy;
import app.appset.ParcelHelper;
import com.google.android.gms.internal.ads.gt;

public final class o000O0o extends BaseProxy implements IInterface {

    o000O0o(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAdManagerCreator");
    }

    public final IBinder o00oOOOo(ObjectWrapper wrapper, zzq size, String adUnitId, gt provider, int packageVersion, int clientVersion) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelHelper.writeObject(data, wrapper);
        ParcelHelper.writeParcelable(data, size);
        data.writeString(adUnitId);
        ParcelHelper.writeObject(data, provider);
        // A fixed value is sent instead of packageVersion.
        data.writeInt(233012000);
        // clientVersion is written after the fixed int, and the remote side tells the two ints
        // apart only by position.
        data.writeInt(clientVersion);
        Parcel parcel = transactAndRead(2, data);
        // The binder may be null when the reply holds none, and it is returned as read.
        IBinder binder = parcel.readStrongBinder();
        parcel.recycle();
        return binder;
    }
}
