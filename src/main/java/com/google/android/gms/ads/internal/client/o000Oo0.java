/*
 * Proxy for IAdMetadataListener whose one call sends an empty request under code 1 and recycles
 * the reply unread, so it signals an event and returns nothing.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.base.BaseProxy;

public final class o000Oo0 extends BaseProxy implements o000O00O {

    o000Oo0(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAdMetadataListener");
    }

    @Override
    public final void OooO0OO() throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        transactAndRead(1, parcel).recycle();
    }
}
