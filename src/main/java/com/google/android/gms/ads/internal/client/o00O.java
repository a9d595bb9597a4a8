/*
 * Proxy for IOnAdMetadataChangedListener whose one call sends an empty request under code 1 and
 * recycles the reply unread, signalling a change with no result.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.base.BaseProxy;

public final class o00O extends BaseProxy implements o00OO00O {

    o00O(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IOnAdMetadataChangedListener");
    }

    @Override
    public final void OooO0OO() throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        transactAndRead(1, parcel).recycle();
    }
}
