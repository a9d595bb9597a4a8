/*
 * Client-side Binder proxy for the interface named IDynamiteLoaderV2, exposing transaction codes 2
 * and 3. Both methods write the same layout: a wrapper, a string, an int and a second wrapper.
 * Both then read a strong binder from the reply and wrap it as an ObjectWrapper, so only the code
 * separates the two requests.
 */
package com.google.android.gms.dynamite;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import ipc.base.BaseProxy;
import app.appset.ParcelHelper;
import app.wrapper.ObjectWrapper;

public final class o00Oo0 extends BaseProxy implements IInterface {
    o00Oo0(IBinder target) {
        super(target, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    public final ObjectWrapper o0000O0(ObjectWrapper ctx, String module, int ver,
            ObjectWrapper cursor) throws RemoteException {
        Parcel request = obtainRequestParcel();
        ParcelHelper.writeObject(request, ctx);
        request.writeString(module);
        request.writeInt(ver);
        // The second wrapper follows the int, so the receiver must read the string and the int
        // before it.
        ParcelHelper.writeObject(request, cursor);
        Parcel r = transactAndRead(2, request);
        ObjectWrapper result = ObjectWrapper.Stub.asInterface(r.readStrongBinder());
        r.recycle();
        return result;
    }

    public final ObjectWrapper o00Oo0o(ObjectWrapper ctx, String module, int ver,
            ObjectWrapper cursor) throws RemoteException {
        Parcel request = obtainRequestParcel();
        ParcelHelper.writeObject(request, ctx);
        request.writeString(module);
        request.writeInt(ver);
        ParcelHelper.writeObject(request, cursor);
        Parcel r = transactAndRead(3, request);
        ObjectWrapper result = ObjectWrapper.Stub.asInterface(r.readStrongBinder());
        // The binder is already pulled out and wrapped before recycle returns the reply parcel for
        // reuse, so the returned wrapper does not depend on the parcel afterwards.
        r.recycle();
        return result;
    }
}
