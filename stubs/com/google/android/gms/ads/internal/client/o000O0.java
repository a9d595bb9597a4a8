// Stand-in for the ads SDK's IAppEventListener proxy (play-services-ads), not served here: it sends
// code 1 with the name, then the info, in the order the tree's stub client/o000O0Oo reads them.
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.base.BaseProxy;

final class o000O0 extends BaseProxy implements o000OO0O {
    o000O0(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAppEventListener");
    }

    @Override
    public final void o00000Oo(String name, String info) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeString(name);
        data.writeString(info);
        transactAndRead(1, data).recycle();
    }
}
