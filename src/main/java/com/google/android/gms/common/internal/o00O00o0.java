/*
 * Acts as a Binder proxy for ICertData. OooO0Oo sends transaction code 2 and reads an int from the
 * reply. OooO0oo sends code 1 and turns the returned binder into an ObjectWrapper.
 */
package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.base.BaseProxy;
import app.wrapper.ObjectWrapper;

public final class o00O00o0 extends BaseProxy implements ICertData {
    o00O00o0(IBinder delegate) {
        super(delegate, "com.google.android.gms.common.internal.ICertData");
    }

    @Override
    public final int OooO0Oo() throws RemoteException {
        Parcel read = this.transactAndRead(2, this.obtainRequestParcel());
        // The int is read before recycle, because the reply parcel must not be read after it is
        // recycled.
        int returnValue = read.readInt();
        read.recycle();
        return returnValue;
    }

    @Override
    public final ObjectWrapper OooO0oo() throws RemoteException {
        Parcel read = this.transactAndRead(1, this.obtainRequestParcel());
        ObjectWrapper returnValue = ObjectWrapper.Stub.asInterface(read.readStrongBinder());
        read.recycle();
        return returnValue;
    }
}
