/*
 * Client proxy for IMuteThisAdReason that mirrors the o00O0O0 stub. OooO0OO sends transaction 1
 * and OooO0o0 sends transaction 2, neither with arguments, and each reads one string from the
 * reply.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.base.BaseProxy;

public final class o00O0O00 extends BaseProxy implements o00O0O0O {
    o00O0O00(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IMuteThisAdReason");
    }

    @Override // com.google.android.gms.ads.internal.client.o00O0O0O
    public final String OooO0OO() throws RemoteException {
        Parcel reply = transactAndRead(1, obtainRequestParcel());
        String string = reply.readString();
        // The string is copied out first, because the reply parcel must not be read after it is
        // recycled.
        reply.recycle();
        return string;
    }

    @Override // com.google.android.gms.ads.internal.client.o00O0O0O
    public final String OooO0o0() throws RemoteException {
        Parcel reply = transactAndRead(2, obtainRequestParcel());
        String string = reply.readString();
        reply.recycle();
        return string;
    }
}
