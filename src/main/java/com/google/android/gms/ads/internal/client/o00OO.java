/*
 * Client proxy for the IOutOfContextTester descriptor. Its single method writes a string and two
 * wrappers, in that order, as transaction 1 and recycles the reply without reading it.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.wrapper.ObjectWrapper;

import ipc.base.BaseProxy;
import app.appset.ParcelHelper;

public final class o00OO extends BaseProxy implements o00OOO0 {
    o00OO(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOutOfContextTester");
    }

    @Override
    public final void o00o0OO0(String str, ObjectWrapper wrapper, ObjectWrapper otherWrapper) throws RemoteException {
        Parcel data = obtainRequestParcel();
        // This order must match the o00OOO00 stub, which reads the string first and then the two
        // binders.
        data.writeString(str);
        ParcelHelper.writeObject(data, wrapper);
        ParcelHelper.writeObject(data, otherWrapper);
        transactAndRead(1, data).recycle();
    }
}
