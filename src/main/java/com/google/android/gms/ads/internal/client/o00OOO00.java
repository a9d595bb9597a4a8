package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.RemoteException;

import app.wrapper.remote.binder.dynamic.IObjectWrapper;

import com.google.android.gms.internal.ads.b9;
import com.google.android.gms.internal.ads.c9;

/**
 * Stub for IOutOfContextTester. Only code 1 is handled.
 */
public abstract class o00OOO00 extends b9 implements o00OOO0 {

    public o00OOO00() {
        super("com.google.android.gms.ads.internal.client.IOutOfContextTester");
    }

    @Override
    protected final boolean o0O0OOo(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        // Reads the string, then the first wrapper, then the second, the same order o00OO writes
        // them. Swapping the two wrapper reads would swap the arguments.
        String strReadString = data.readString();
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
        IObjectWrapper otherWrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
        c9.OooO0OO(data);
        o00o0OO0(strReadString, wrapper, otherWrapper);
        reply.writeNoException();
        return true;
    }
}
