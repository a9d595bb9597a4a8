package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.b9;
import com.google.android.gms.internal.ads.c9;

/**
 * Stub for IOnPaidEventListener. Its numbering must stay in step with the proxy o00OO0O0.
 */
public abstract class o00OO0OO extends b9 implements oo0O {
    public o00OO0OO() {
        super("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }

    /**
     * A null binder gives null. A same-process oo0O is used directly; otherwise o00OO0O0 wraps the
     * binder.
     */
    public static oo0O o0O0OOoO(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
        return iInterfaceQueryLocalInterface instanceof oo0O ? (oo0O) iInterfaceQueryLocalInterface : new o00OO0O0(iBinder);
    }

    @Override // com.google.android.gms.internal.ads.b9
    protected final boolean o0O0OOo(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            zzs zzsVar = (zzs) c9.OooO00o(data, zzs.CREATOR);
            c9.OooO0OO(data);
            o00o000(zzsVar);
        } else if (code != 2) {
            return false;
        } else {
            boolean result = OooO0o0();
            reply.writeNoException();
            int unused = c9.OooO0O0;
            // The boolean goes out as an int, 1 for true and 0 for false. Code 1 instead falls
            // through to the empty reply below.
            reply.writeInt(result ? 1 : 0);
            return true;
        }
        reply.writeNoException();
        return true;
    }
}
