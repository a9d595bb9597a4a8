// Stand-in for the ads SDK's ILiteSdkInfo proxy (play-services-ads), not served here: it sends codes
// 1 and 2 and reads the replies as the tree's stub client/o00O000 writes them.
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.gt;

import app.appset.ParcelHelper;
import ipc.base.BaseProxy;

final class o00oOoo extends BaseProxy implements o00O000o {
    o00oOoo(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.ILiteSdkInfo");
    }

    @Override
    public final zzen getLiteSdkVersion() throws RemoteException {
        Parcel reply = transactAndRead(1, obtainRequestParcel());
        zzen result = ParcelHelper.readParcelable(reply, zzen.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final gt getAdapterCreator() throws RemoteException {
        Parcel reply = transactAndRead(2, obtainRequestParcel());
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
        // A remote creator is kept as its binder, which is all that callers hand on.
        return local instanceof gt ? (gt) local : () -> binder;
    }
}
