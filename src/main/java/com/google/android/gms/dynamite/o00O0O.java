/*
 * Client-side Binder proxy for the interface named IDynamiteLoader, with one method per
 * transaction code. Each call takes a request parcel from obtainRequestParcel, writes its
 * arguments in a fixed order and hands the parcel to transactAndRead with its code. It then reads
 * one int or one strong binder from the reply and recycles the reply. Codes 6, 3 and 5 return
 * ints, and codes 2, 4, 7 and 8 return ObjectWrapper instances built from the returned binder.
 */
package com.google.android.gms.dynamite;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import ipc.base.BaseProxy;
import app.appset.ParcelHelper;
import app.wrapper.ObjectWrapper;

public final class o00O0O extends BaseProxy implements IInterface {
    o00O0O(IBinder target) {
        super(target, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    public final int OooO0OO() throws RemoteException {
        // Code 6 writes no arguments of its own beyond what obtainRequestParcel puts in the
        // parcel, and it reads back a single int.
        Parcel r = transactAndRead(6, obtainRequestParcel());
        int version = r.readInt();
        // The reply is recycled straight after the int is copied out, so the parcel must not be
        // read again.
        r.recycle();
        return version;
    }

    public final int o0000O0(ObjectWrapper context, String moduleName, boolean returnHighestLocal)
            throws RemoteException {
        Parcel request = obtainRequestParcel();
        // Arguments go in as context, name, then boolean; the receiving side reads a parcel in the
        // order it was written, so reordering these would make it decode the wrong fields.
        ParcelHelper.writeObject(request, context);
        request.writeString(moduleName);
        ParcelHelper.writeBoolean(request, returnHighestLocal);
        Parcel r = transactAndRead(3, request);
        int version = r.readInt();
        r.recycle();
        return version;
    }

    public final int o00Oo0o(ObjectWrapper context, String moduleName, boolean returnHighestLocal)
            throws RemoteException {
        Parcel request = obtainRequestParcel();
        ParcelHelper.writeObject(request, context);
        request.writeString(moduleName);
        ParcelHelper.writeBoolean(request, returnHighestLocal);
        Parcel r = transactAndRead(5, request);
        int version = r.readInt();
        r.recycle();
        return version;
    }

    public final ObjectWrapper o00oOOOo(ObjectWrapper context, String moduleName,
            int moduleVersion) throws RemoteException {
        Parcel request = obtainRequestParcel();
        ParcelHelper.writeObject(request, context);
        request.writeString(moduleName);
        request.writeInt(moduleVersion);
        Parcel r = transactAndRead(2, request);
        // The reply carries a strong binder, which ObjectWrapper.Stub.asInterface turns into the
        // returned wrapper.
        ObjectWrapper moduleObj = ObjectWrapper.Stub.asInterface(r.readStrongBinder());
        r.recycle();
        return moduleObj;
    }

    public final ObjectWrapper o00ooOoO(ObjectWrapper context, String moduleName,
            int moduleVersion, ObjectWrapper solitaryContext) throws RemoteException {
        Parcel request = obtainRequestParcel();
        ParcelHelper.writeObject(request, context);
        request.writeString(moduleName);
        request.writeInt(moduleVersion);
        // The second wrapper is written after the int, which makes code 8 the only call in this
        // proxy that carries two wrappers.
        ParcelHelper.writeObject(request, solitaryContext);
        Parcel r = transactAndRead(8, request);
        ObjectWrapper moduleObj = ObjectWrapper.Stub.asInterface(r.readStrongBinder());
        r.recycle();
        return moduleObj;
    }

    public final ObjectWrapper o0O0000o(ObjectWrapper context, String moduleName,
            int moduleVersion) throws RemoteException {
        Parcel request = obtainRequestParcel();
        ParcelHelper.writeObject(request, context);
        request.writeString(moduleName);
        request.writeInt(moduleVersion);
        Parcel r = transactAndRead(4, request);
        ObjectWrapper moduleObj = ObjectWrapper.Stub.asInterface(r.readStrongBinder());
        r.recycle();
        return moduleObj;
    }

    public final ObjectWrapper o0oO0O0o(ObjectWrapper context, String moduleName,
            boolean flag, long extra) throws RemoteException {
        Parcel request = obtainRequestParcel();
        ParcelHelper.writeObject(request, context);
        request.writeString(moduleName);
        ParcelHelper.writeBoolean(request, flag);
        // Code 7 replaces the int version with a boolean and a trailing 64-bit long, so the
        // receiver must read them in that order.
        request.writeLong(extra);
        Parcel r = transactAndRead(7, request);
        ObjectWrapper moduleObj = ObjectWrapper.Stub.asInterface(r.readStrongBinder());
        r.recycle();
        return moduleObj;
    }
}
