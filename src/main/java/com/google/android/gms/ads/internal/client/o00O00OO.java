/*
 * Client proxy for the IMobileAdsSettingManagerCreator descriptor with a single call. o00oOOOo
 * sends the wrapper and a fixed int as transaction 1 and returns the raw binder from the reply,
 * leaving the conversion to an interface to the caller.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.wrapper.ObjectWrapper;

import ipc.base.BaseProxy;
import app.appset.ParcelHelper;

public final class o00O00OO extends BaseProxy implements IInterface {

    o00O00OO(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
    }

    public final IBinder o00oOOOo(ObjectWrapper iObjectWrapper, int i) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelHelper.writeObject(data, iObjectWrapper);
        data.writeInt(233012000);
        Parcel reply = transactAndRead(1, data);
        IBinder strongBinder = reply.readStrongBinder();
        // The binder is read out before the reply is recycled; the parcel must not be touched
        // after this call.
        reply.recycle();
        return strongBinder;
    }
}
