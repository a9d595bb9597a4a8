package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.wrapper.ObjectWrapper;

import com.google.android.gms.internal.ads.a9;
import com.google.android.gms.internal.ads.c9;
import com.google.android.gms.internal.ads.gt;
import com.google.android.gms.internal.ads.up;
import com.google.android.gms.internal.ads.zzbko;

import java.util.ArrayList;
import java.util.List;

/**
 * Proxy for IMobileAdsSettingManager. Only code 13 reads a result from the reply. Codes 1, 6, 11,
 * 12, 14 and 18 read none here.
 */
public final class o00O00 extends a9 implements oOO00O {

    o00O00(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
    }

    @Override
    public final List OooO() throws RemoteException {
        Parcel reply = o00000oO(13, o000000O());
        // The list is read before recycle. createTypedArrayList gives null when the sender wrote a
        // null list.
        ArrayList createTypedArrayList = reply.createTypedArrayList(zzbko.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void OooOO0() throws RemoteException {
        o0000O0(1, o000000O());
    }

    @Override
    public final void o00Oo000(String str, ObjectWrapper wrapper) throws RemoteException {
        Parcel parcel = o000000O();
        // The string argument is not sent; null is written in its place.
        parcel.writeString(null);
        c9.OooO0o(parcel, wrapper);
        o0000O0(6, parcel);
    }

    @Override
    public final void o00o(zzff config) throws RemoteException {
        Parcel data = o000000O();
        c9.OooO0Oo(data, config);
        o0000O0(14, data);
    }

    @Override
    public final void o00oo0(up callback) throws RemoteException {
        Parcel data = o000000O();
        c9.OooO0o(data, callback);
        o0000O0(12, data);
    }

    @Override
    public final void o0ooOO(gt provider) throws RemoteException {
        Parcel data = o000000O();
        c9.OooO0o(data, provider);
        o0000O0(11, data);
    }

    @Override
    public final void ooOO(String str) throws RemoteException {
        Parcel data = o000000O();
        // A null str is sent as a null string, not as an empty one.
        data.writeString(str);
        o0000O0(18, data);
    }
}
