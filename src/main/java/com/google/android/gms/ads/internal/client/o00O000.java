/*
 * Server-side binder stub for the ILiteSdkInfo descriptor. dispatchTransaction maps code 1 to
 * getLiteSdkVersion and code 2 to getAdapterCreator, and writes the no-exception marker before the
 * result. asInterface is the client-side entry point for the same descriptor.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.base.BinderStub;
import app.appset.ParcelHelper;
import com.google.android.gms.internal.ads.gt;

public abstract class o00O000 extends BinderStub implements o00O000o {

    public o00O000() {
        super("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
    }

    public static o00O000o asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iInterfaceQueryLocalInterface = obj.queryLocalInterface("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
        // queryLocalInterface yields an implementation only when the binder lives in this process;
        // otherwise calls go through an o00oOoo wrapper around the raw binder.
        return iInterfaceQueryLocalInterface instanceof o00O000o ? (o00O000o) iInterfaceQueryLocalInterface : new o00oOoo(obj);
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        gt adapterCreator;
        if (code == 1) {
            zzen liteSdkVersion = getLiteSdkVersion();
            reply.writeNoException();
            ParcelHelper.writeParcelable(reply, liteSdkVersion);
            return true;
        }
        // Any code other than 1 or 2 returns false, with nothing written to the reply.
        if (code != 2) {
            return false;
        }
        adapterCreator = getAdapterCreator();
        reply.writeNoException();
        ParcelHelper.writeObject(reply, adapterCreator);
        return true;
    }
}
