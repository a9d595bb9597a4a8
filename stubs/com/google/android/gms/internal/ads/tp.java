// Stand-in for the ads SDK's adapter-initialization listener binder stub (play-services-ads), not
// served here: the ads service calls o00oOOO0 with the adapters' statuses once start-up completes;
// o0O0OOoO turns a binder back into the listener.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

import ipc.base.BaseProxy;
import ipc.base.BinderStub;

public abstract class tp extends BinderStub implements up {
    private static final String DESCRIPTOR = "com.google.android.gms.ads.internal.initialization.IInitializationCallback";

    public tp() {
        super(DESCRIPTOR);
    }

    public static up o0O0OOoO(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof up ? (up) local : new Proxy(binder);
    }

    @Override
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        o00oOOO0(data.createTypedArrayList(zzbko.CREATOR));
        reply.writeNoException();
        return true;
    }

    public abstract void o00oOOO0(List adapterStatuses) throws RemoteException;

    private static final class Proxy extends BaseProxy implements up {
        Proxy(IBinder binder) {
            super(binder, DESCRIPTOR);
        }

        @Override
        public void o00oOOO0(List adapterStatuses) throws RemoteException {
            Parcel data = obtainRequestParcel();
            data.writeTypedList(adapterStatuses);
            transactAndRead(1, data).recycle();
        }
    }
}
