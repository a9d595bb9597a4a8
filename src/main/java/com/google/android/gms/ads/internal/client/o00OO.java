package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.wrapper.remote.binder.dynamic.IObjectWrapper;

import com.google.android.gms.internal.ads.a9;
import com.google.android.gms.internal.ads.c9;

/**
 * Proxy for IOutOfContextTester.
 */
public final class o00OO extends a9 implements o00OOO0 {
    o00OO(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOutOfContextTester");
    }

    @Override
    public final void o00o0OO0(String str, IObjectWrapper wrapper, IObjectWrapper otherWrapper) throws RemoteException {
        Parcel data = o000000O();
        data.writeString(str);
        c9.OooO0o(data, wrapper);
        c9.OooO0o(data, otherWrapper);
        o0000O0(1, data);
    }
}
