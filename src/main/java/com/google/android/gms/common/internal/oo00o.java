/*
 * Receiving-side binder stub for the ICertData descriptor, plus a static helper that turns an
 * IBinder into an ICertData. Incoming transaction 1 replies with the ObjectWrapper from OooO0oo,
 * and transaction 2 replies with the int from OooO0Oo. Subclasses supply those two methods.
 */
package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class oo00o extends ipc.base.BinderStub implements ICertData {
    public oo00o() {
        super("com.google.android.gms.common.internal.ICertData");
    }

    /**
     * Returns the local object directly when the binder is in-process and implements ICertData;
     * otherwise it wraps the binder in o00O00o0.
     */
    public static ICertData o00000oO(IBinder binder) {
        IInterface local = binder.queryLocalInterface("com.google.android.gms.common.internal.ICertData");
        if (local instanceof ICertData) {
            return (ICertData) local;
        } else {
            return new o00O00o0(binder);
        }
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1: {
                app.wrapper.ObjectWrapper wrapper = OooO0oo();
                // Each handled reply begins with the no-exception marker, followed by the result.
                reply.writeNoException();
                app.appset.ParcelHelper.writeObject(reply, wrapper);
                break;
            }
            case 2: {
                int hashCode = OooO0Oo();
                reply.writeNoException();
                reply.writeInt(hashCode);
                break;
            }
            default:
                // Unknown codes return false, so the transaction is reported as not handled.
                return false;
        }
        return true;
    }
}
