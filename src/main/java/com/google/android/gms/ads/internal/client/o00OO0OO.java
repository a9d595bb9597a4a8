/*
 * Binder stub for IOnPaidEventListener that routes code 1, which carries a zzs parcelable, to
 * o00o000, and code 2 to OooO0o0, whose boolean goes back as an int. The static o0O0OOoO gives
 * callers the matching interface, preferring a local object and otherwise wrapping the binder in
 * the o00OO0O0 proxy.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.base.BinderStub;
import app.appset.ParcelHelper;

public abstract class o00OO0OO extends BinderStub implements oo0O {
    public o00OO0OO() {
        super("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }

    public static oo0O o0O0OOoO(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
        // A local oo0O is returned as is; only a remote binder is wrapped.
        return iInterfaceQueryLocalInterface instanceof oo0O ? (oo0O) iInterfaceQueryLocalInterface : new o00OO0O0(iBinder);
    }

    @Override // ipc.base.BinderStub
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            zzs zzsVar = (zzs) ParcelHelper.readParcelable(data, zzs.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            o00o000(zzsVar);
        } else if (code != 2) {
            return false;
        } else {
            // Code 2 writes its own reply and returns early; code 1 falls through to the shared
            // no-exception write below.
            boolean result = OooO0o0();
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
        }
        reply.writeNoException();
        return true;
    }
}
