/*
 * Binder stub for IOutOfContextTester that accepts only code 1. It reads a string and two
 * ObjectWrapper binders in the order o00OO writes them and passes them to o00o0OO0.
 */
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.RemoteException;

import app.wrapper.ObjectWrapper;

import ipc.base.BinderStub;
import app.appset.ParcelHelper;

public abstract class o00OOO00 extends BinderStub implements o00OOO0 {

    public o00OOO00() {
        super("com.google.android.gms.ads.internal.client.IOutOfContextTester");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Any other code returns false, and nothing is read from the request.
        if (code != 1) {
            return false;
        }
        String strReadString = data.readString();
        // The first binder becomes wrapper and the second becomes otherWrapper, so swapping these
        // reads would swap the handler's arguments.
        ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(data.readStrongBinder());
        ObjectWrapper otherWrapper = ObjectWrapper.Stub.asInterface(data.readStrongBinder());
        ParcelHelper.enforceNoDataAvail(data);
        o00o0OO0(strReadString, wrapper, otherWrapper);
        reply.writeNoException();
        return true;
    }
}
