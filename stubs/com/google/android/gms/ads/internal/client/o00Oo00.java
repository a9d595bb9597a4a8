// Stand-in for the ads SDK's IVideoController proxy (play-services-ads), not served here: each call
// goes out under the code that the tree's stub client/o0oOO dispatches, and the reply is read as that
// stub writes it.
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.appset.ParcelHelper;
import ipc.base.BaseProxy;

final class o00Oo00 extends BaseProxy implements o0O00o0 {
    o00Oo00(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IVideoController");
    }

    private void call(int code) throws RemoteException {
        transactAndRead(code, obtainRequestParcel()).recycle();
    }

    private boolean readBoolean(int code) throws RemoteException {
        Parcel reply = transactAndRead(code, obtainRequestParcel());
        boolean result = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return result;
    }

    private float readFloat(int code) throws RemoteException {
        Parcel reply = transactAndRead(code, obtainRequestParcel());
        float result = reply.readFloat();
        reply.recycle();
        return result;
    }

    @Override
    public final void OooOO0o() throws RemoteException {
        call(1);
    }

    @Override
    public final void OooOO0() throws RemoteException {
        call(2);
    }

    @Override
    public final void o00o0O(boolean muted) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelHelper.writeBoolean(data, muted);
        transactAndRead(3, data).recycle();
    }

    @Override
    public final boolean OooOOo0() throws RemoteException {
        return readBoolean(4);
    }

    @Override
    public final int OooO0o() throws RemoteException {
        Parcel reply = transactAndRead(5, obtainRequestParcel());
        int result = reply.readInt();
        reply.recycle();
        return result;
    }

    @Override
    public final float OooO() throws RemoteException {
        return readFloat(6);
    }

    @Override
    public final float OooO0o0() throws RemoteException {
        return readFloat(7);
    }

    @Override
    public final void o0000oOO(o0O0o callbacks) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelHelper.writeObject(data, callbacks);
        transactAndRead(8, data).recycle();
    }

    @Override
    public final float OooO0OO() throws RemoteException {
        return readFloat(9);
    }

    @Override
    public final boolean OooOOOo() throws RemoteException {
        return readBoolean(10);
    }

    @Override
    public final o0O0o OooO0oO() throws RemoteException {
        Parcel reply = transactAndRead(11, obtainRequestParcel());
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
        return local instanceof o0O0o ? (o0O0o) local : new oo00oO(binder);
    }

    @Override
    public final boolean OooOOO() throws RemoteException {
        return readBoolean(12);
    }

    @Override
    public final void OooOOO0() throws RemoteException {
        call(13);
    }
}
