/*
 * Binder stub for the IFullScreenContentCallback descriptor that turns transaction codes 1 to 5
 * into calls on the abstract callback methods. Only code 1 carries an argument, a zze parcelable
 * read from the request; the other codes read no data. Each handled code ends with a no-exception
 * reply and returns true.
 */
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.RemoteException;

import ipc.base.BinderStub;
import app.appset.ParcelHelper;

public abstract class o00O0000 extends BinderStub implements o0O0ooO {
    public o00O0000() {
        super("com.google.android.gms.ads.internal.client.IFullScreenContentCallback");
    }

    @Override // ipc.base.BinderStub
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            zze zzeVar = (zze) ParcelHelper.readParcelable(data, zze.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            oo000o(zzeVar);
        } else if (code != 2) {
            if (code != 3) {
                if (code == 4) {
                    OooO0OO();
                } else {
                    // Codes outside 1 to 5 return false and leave the reply untouched.
                    if (code != 5) {
                        return false;
                    }
                    OooO0O0();
                }
            } else {
                OooO0Oo();
            }
        } else {
            OooO0o0();
        }
        reply.writeNoException();
        return true;
    }
}
