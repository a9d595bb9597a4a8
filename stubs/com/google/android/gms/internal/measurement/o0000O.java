// Stand-in for the measurement SDK's binder stub base (play-services-measurement), not served
// here: the tree's ipc.base.BinderStub, handing each transaction to o000000O.
package com.google.android.gms.internal.measurement;

import android.os.Parcel;
import android.os.RemoteException;

import ipc.base.BinderStub;

public class o0000O extends BinderStub {
    protected o0000O(String descriptor) {
        super(descriptor);
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return o000000O(code, data, reply, flags);
    }

    /** Subclasses answer their codes; false reports an unknown code. */
    protected boolean o000000O(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }
}
