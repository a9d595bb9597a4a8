/*
 * Client proxy for IOnPaidEventListener that pairs with the o00OO0OO stub. o00o000 sends a zzs as
 * transaction 1 and expects no result. OooO0o0 sends an empty transaction 2 and reads back one
 * boolean.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.base.BaseProxy;
import app.appset.ParcelHelper;

public final class o00OO0O0 extends BaseProxy implements oo0O {
    o00OO0O0(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }

    @Override // com.google.android.gms.ads.internal.client.oo0O
    public final boolean OooO0o0() throws RemoteException {
        Parcel reply = transactAndRead(2, obtainRequestParcel());
        // The stub writes this value as an int, 1 for true and 0 for false.
        boolean result = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override // com.google.android.gms.ads.internal.client.oo0O
    public final void o00o000(zzs zzsVar) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelHelper.writeParcelable(data, zzsVar);
        // The reply is recycled unread, because code 1 returns only the no-exception marker.
        transactAndRead(1, data).recycle();
    }
}
