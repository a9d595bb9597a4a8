/*
 * Client proxy for the IOutOfContextTesterCreator descriptor. o00oOOOo sends the wrapper, the gt
 * object and a fixed int as transaction 1. It then turns the returned binder into an o00OOO0: a
 * local implementation is used as is, a remote one is wrapped in the o00OO proxy, and a null
 * binder yields null.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.wrapper.ObjectWrapper;

import ipc.base.BaseProxy;
import app.appset.ParcelHelper;
import com.google.android.gms.internal.ads.gt;

public final class o00OOO0O extends BaseProxy implements IInterface {
    o00OOO0O(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOutOfContextTesterCreator");
    }

    public final o00OOO0 o00oOOOo(ObjectWrapper iObjectWrapper, gt adapterCreator, int i) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelHelper.writeObject(data, iObjectWrapper);
        ParcelHelper.writeObject(data, adapterCreator);
        // The fixed int is written last, after both objects, matching the order the receiving side
        // reads.
        data.writeInt(233012000);
        Parcel reply = transactAndRead(1, data);
        IBinder strongBinder = reply.readStrongBinder();
        o00OOO0 tester = null;
        if (strongBinder != null) {
            IInterface iInterfaceQueryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOutOfContextTester");
            if (iInterfaceQueryLocalInterface instanceof o00OOO0) {
                tester = (o00OOO0) iInterfaceQueryLocalInterface;
            } else {
                tester = new o00OO(strongBinder);
            }
        }
        // The binder was taken out before this point, so the returned tester does not depend on
        // the recycled reply.
        reply.recycle();
        return tester;
    }
}
