/*
 * Binder proxy for the settings manager. Each setter writes its arguments into a request parcel,
 * sends it under its own transaction code and recycles the reply unread. The getters instead read
 * one float, boolean, string or typed list from the reply before recycling it. The proxy declares
 * no fields of its own, so every call stands alone.
 */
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
 * Proxy for IMobileAdsSettingManager. Codes 7, 8, 9 and 13 read a result from the reply; the other
 * codes read none here.
 */
public final class o00O00 extends BaseProxy implements oOO00O {

    /**
     * Package-private; o000O0O0 builds this proxy when a settings-manager binder is not local to
     * this process.
     */
    o00O00(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
    }

    @Override
    public final List OooO() throws RemoteException {
        Parcel reply = transactAndRead(13, obtainRequestParcel());
        // Parcel.createTypedArrayList returns null when the remote side wrote a null list and an
        // empty ArrayList for an empty one; either is passed back unchanged.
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
        // The wrapper comes after the placeholder string, so the remote side still reads a string
        // first and then the object.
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
        data.writeString(str);
        // The eighteen methods here use each code from 1 to 18 exactly once, and this is the
        // highest.
        transactAndRead(18, data).recycle();
    }

    @Override
    public final void o00Oo00o(float value) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeFloat(value);
        transactAndRead(2, data).recycle();
    }

    @Override
    public final void o00000OO(String value) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeString(value);
        // Codes 3, 10 and 18 each send a single string and nothing else, so only the code tells
        // them apart.
        transactAndRead(3, data).recycle();
    }

    @Override
    public final void o0O0OO0(boolean flag) throws RemoteException {
        Parcel data = obtainRequestParcel();
        // Booleans go through the helper in both directions: codes 4 and 17 write one, and code
        // 8's reply is read back with the matching helper.
        ParcelHelper.writeBoolean(data, flag);
        transactAndRead(4, data).recycle();
    }

    @Override
    public final void o00o0(ObjectWrapper wrapper, String value) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelHelper.writeObject(data, wrapper);
        // The fields go wrapper first, then string, the reverse of code 6's order, and here the
        // string argument is sent as given.
        data.writeString(value);
        transactAndRead(5, data).recycle();
    }

    @Override
    public final float OooO0OO() throws RemoteException {
        Parcel reply = transactAndRead(7, obtainRequestParcel());
        // Reads the single float the remote side writes for code 7.
        float value = reply.readFloat();
        reply.recycle();
        return value;
    }

    @Override
    public final boolean OooOOo() throws RemoteException {
        Parcel reply = transactAndRead(8, obtainRequestParcel());
        boolean flag = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return flag;
    }

    @Override
    public final String OooO0o0() throws RemoteException {
        Parcel reply = transactAndRead(9, obtainRequestParcel());
        // readString returns null when the remote side wrote a null string, and that null is
        // returned to the caller.
        String value = reply.readString();
        reply.recycle();
        return value;
    }

    @Override
    public final void Ooooo0o(String value) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeString(value);
        transactAndRead(10, data).recycle();
    }

    @Override
    public final void OooO0oO() throws RemoteException {
        // Like codes 1, 7, 8, 9 and 13, code 15 sends an empty request.
        transactAndRead(15, obtainRequestParcel()).recycle();
    }

    @Override
    public final void o000oooO(oo0oOO0 listener) throws RemoteException {
        Parcel data = obtainRequestParcel();
        // The listener is written with the same helper used for wrappers and other object
        // arguments.
        ParcelHelper.writeObject(data, listener);
        transactAndRead(16, data).recycle();
    }

    @Override
    public final void o00o0O(boolean flag) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelHelper.writeBoolean(data, flag);
        transactAndRead(17, data).recycle();
    }
}
