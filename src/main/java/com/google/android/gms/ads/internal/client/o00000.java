/*
 * Receiving-side stub for IAdListener that passes the descriptor to BinderStub and maps each
 * incoming transaction code to one listener method. Codes 2 and 8 read an int or a zze from the
 * data parcel and run enforceNoDataAvail before their handler. Codes 1, 4, 5, 6, 7 and 9 carry no
 * arguments. Code 3 is accepted but calls nothing. Every handled code, 3 included, writes a
 * no-exception header into the reply.
 */
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.RemoteException;

import ipc.base.BinderStub;
import app.appset.ParcelHelper;

public abstract class o00000 extends BinderStub implements o00000O0 {
    public o00000() {
        super("com.google.android.gms.ads.internal.client.IAdListener");
    }

    // Dispatches incoming IAdListener transactions to the listener methods.
    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                OooO0oo();
                break;
            case 2:
                // The int comes first, then ParcelHelper.enforceNoDataAvail runs on the parcel before the listener is
                // called.
                int errorCode = data.readInt();
                ParcelHelper.enforceNoDataAvail(data);
                OooOooo(errorCode);
                break;
            case 3:
                break;
            // Java matches case labels regardless of where default sits, so only codes outside 1
            // to 9 reach here. They return false before anything is written to the reply.
            default:
                return false;
            case 4:
                OooO0oO();
                break;
            case 5:
                OooOO0O();
                break;
            case 6:
                OooO0Oo();
                break;
            case 7:
                OooO();
                break;
            case 8:
                zze error = (zze) ParcelHelper.readParcelable(data, zze.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                OooOo(error);
                break;
            case 9:
                OooOO0();
                break;
        }
        reply.writeNoException();
        return true;
    }
}
