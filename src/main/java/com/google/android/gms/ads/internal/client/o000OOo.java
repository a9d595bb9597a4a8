/*
 * Server-side stub for IAdClickListener: code 1 carries no arguments, so the stub reads nothing,
 * calls OooO0O0 and writes a no-exception reply; any other code returns false.
 */
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.RemoteException;

import ipc.base.BinderStub;

public abstract class o000OOo extends BinderStub implements o000000  {
    public o000OOo() {
        super("com.google.android.gms.ads.internal.client.IAdClickListener");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            OooO0O0();
            reply.writeNoException();
            return true;
        }
        else
        return false;
    }
}
