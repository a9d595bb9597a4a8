// Stand-in for the measurement SDK's binder proxy base (play-services-measurement), not served
// here: the tree's ipc.base.BaseProxy under the names the measurement proxies call.
package com.google.android.gms.internal.measurement;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.base.BaseProxy;

public class o000OO extends BaseProxy {
    protected o000OO(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    protected final Parcel o000000O() {
        return obtainRequestParcel();
    }

    /** Sends the call and hands back the reply; the caller recycles it. */
    protected final Parcel o00000oO(int code, Parcel data) throws RemoteException {
        return transactAndRead(code, data);
    }

    /** Sends the call and drops its (empty) reply. */
    protected final void o0000O0(int code, Parcel data) throws RemoteException {
        transactAndRead(code, data).recycle();
    }
}
