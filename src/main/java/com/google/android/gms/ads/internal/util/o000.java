/*
 * Abstract binder stub registered under the IWorkManagerUtil descriptor that turns incoming
 * transactions into calls to zzf and zze, which subclasses supply. The proxy o0000OO0 sends
 * exactly these two codes.
 */
package com.google.android.gms.ads.internal.util;

import android.os.Parcel;
import android.os.RemoteException;

import ipc.base.BinderStub;
import app.appset.ParcelHelper;

import app.wrapper.ObjectWrapper;

public abstract class o000 extends BinderStub
implements o000O000 {
    public o000() {
        super("com.google.android.gms.ads.internal.util.IWorkManagerUtil");
    }

    // Transaction 1 calls zzf and writes its result, transaction 2 calls zze.
    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1: {
                // Arguments are read in the same order the proxy writes them: first the wrapped
                // binder, then, for code 1, the two strings.
                ObjectWrapper objectWrapper = ObjectWrapper.Stub.asInterface(data.readStrongBinder());
                String string = data.readString();
                String string2 = data.readString();
                ParcelHelper.enforceNoDataAvail(data);
                boolean bl = this.zzf(objectWrapper, string, string2);
                // The reply holds a no-exception marker followed by 1 or 0, which the proxy reads
                // back as a boolean.
                reply.writeNoException();
                reply.writeInt(bl ? 1 : 0);
                return true;
            }
            case 2: {
                ObjectWrapper objectWrapper = ObjectWrapper.Stub.asInterface(data.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(data);
                this.zze(objectWrapper);
                reply.writeNoException();
                return true;
            }
            default: {
                // Unknown codes return false, so this stub does not handle them.
                return false;
            }
        }
    }
}
