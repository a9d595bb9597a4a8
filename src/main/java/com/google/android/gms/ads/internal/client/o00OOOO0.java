/*
 * Binder stub for the IResponseInfo descriptor whose six transaction codes take no arguments and
 * only return data. Codes 1, 2 and 6 return strings, code 3 returns a typed list, and codes 4 and
 * 5 return a zzu and a Bundle written through ParcelHelper.writeParcelable. The static o0O0OOoO
 * converts a binder into the interface, using a local object directly and otherwise the o0o0Oo
 * proxy.
 */
package com.google.android.gms.ads.internal.client;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.base.BinderStub;
import app.appset.ParcelHelper;

import java.util.List;

public abstract class o00OOOO0 extends BinderStub implements o00OOOOo {
    public o00OOOO0() {
        super("com.google.android.gms.ads.internal.client.IResponseInfo");
    }

    public static o00OOOOo o0O0OOoO(IBinder iBinder) {
        // A null binder maps to null rather than to a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IResponseInfo");
        return iInterfaceQueryLocalInterface instanceof o00OOOOo ? (o00OOOOo) iInterfaceQueryLocalInterface : new o0o0Oo(iBinder);
    }

    @Override // ipc.base.BinderStub
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // These locals are shared across cases; mediationName carries the code 2 result and also
        // the code 6 result, although the two come from different methods.
        List adapterResponses;
        String responseId;
        String mediationName;
        switch (code) {
            case 1:
                responseId = OooO();
                reply.writeNoException();
                reply.writeString(responseId);
                return true;
            case 2:
                mediationName = OooO0oO();
                reply.writeNoException();
                reply.writeString(mediationName);
                return true;
            case 3:
                adapterResponses = OooOO0O();
                reply.writeNoException();
                // writeTypedList writes the element count and then each item, or a count of -1 for
                // a null list.
                reply.writeTypedList(adapterResponses);
                return true;
            case 4:
                zzu loadedAdapterResponseInfo = OooO0o0();
                reply.writeNoException();
                ParcelHelper.writeParcelable(reply, loadedAdapterResponseInfo);
                return true;
            case 5:
                Bundle responseExtras = OooO0OO();
                reply.writeNoException();
                ParcelHelper.writeParcelable(reply, responseExtras);
                return true;
            case 6:
                mediationName = OooO0o();
                reply.writeNoException();
                reply.writeString(mediationName);
                return true;
            // Unknown codes return false and leave the reply empty.
            default:
                return false;
        }
    }
}
