/*
 * Client proxy for the IMuteThisAdListener descriptor. Its one method sends an empty transaction 1
 * and recycles the reply at once, since nothing is read back.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.RemoteException;

import ipc.base.BaseProxy;

public final class o00O00o0 extends BaseProxy implements o00O0 {

    o00O00o0(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IMuteThisAdListener");
    }

    @Override
    public final void OooO0OO() throws RemoteException {
        transactAndRead(1, obtainRequestParcel()).recycle();
    }
}
