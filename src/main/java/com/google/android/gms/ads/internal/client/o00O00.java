package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.wrapper.ObjectWrapper;

import ipc.base.BaseProxy;
import app.appset.ParcelHelper;
import com.google.android.gms.internal.ads.gt;
import com.google.android.gms.internal.ads.up;
import com.google.android.gms.internal.ads.zzbko;

import java.util.ArrayList;
import java.util.List;

/**
 * Proxy for IMobileAdsSettingManager. Only code 13 reads a result from the reply. Codes 1, 6, 11,
 * 12, 14 and 18 read none here.
 */
public final class o00O00 extends BaseProxy implements oOO00O {

    o00O00(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
    }

    @Override
    public final List OooO() throws RemoteException {
        Parcel reply = transactAndRead(13, obtainRequestParcel());
        // The list is read before recycle. createTypedArrayList gives null when the sender wrote a
        // null list.
        ArrayList createTypedArrayList = reply.createTypedArrayList(zzbko.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void OooOO0() throws RemoteException {
        transactAndRead(1, obtainRequestParcel()).recycle();
    }

    @Override
    public final void o00Oo000(String str, ObjectWrapper wrapper) throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        // The string argument is not sent; null is written in its place.
        parcel.writeString(null);
        ParcelHelper.writeObject(parcel, wrapper);
        transactAndRead(6, parcel).recycle();
    }

    @Override
    public final void o00o(zzff config) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelHelper.writeParcelable(data, config);
        transactAndRead(14, data).recycle();
    }

    @Override
    public final void o00oo0(up callback) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelHelper.writeObject(data, callback);
        transactAndRead(12, data).recycle();
    }

    @Override
    public final void o0ooOO(gt provider) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelHelper.writeObject(data, provider);
        transactAndRead(11, data).recycle();
    }

    @Override
    public final void ooOO(String str) throws RemoteException {
        Parcel data = obtainRequestParcel();
        // A null str is sent as a null string, not as an empty one.
        data.writeString(str);
        transactAndRead(18, data).recycle();
    }
}
