/*
 * Binder stub for the IMuteThisAdReason descriptor: code 1 returns the string from OooO0OO and
 * code 2 the string from OooO0o0, each after a no-exception marker. The static o0O0OOoO turns a
 * binder into the interface, using a local object directly and otherwise wrapping the binder in
 * the o00O0O00 proxy, whose transaction codes match these.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.base.BinderStub;

public abstract class o00O0O0 extends BinderStub implements o00O0O0O {
    public o00O0O0() {
        super("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
    }

    public static o00O0O0O o0O0OOoO(IBinder iBinder) {
        // A null binder maps to null rather than to a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
        return iInterfaceQueryLocalInterface instanceof o00O0O0O ? (o00O0O0O) iInterfaceQueryLocalInterface : new o00O0O00(iBinder);
    }

    @Override // ipc.base.BinderStub
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            String firstText = OooO0OO();
            reply.writeNoException();
            reply.writeString(firstText);
        } else if (code != 2) {
            // Any other code returns false with an empty reply.
            return false;
        } else {
            String secondText = OooO0o0();
            reply.writeNoException();
            reply.writeString(secondText);
        }
        return true;
    }
}
