package com.google.android.gms.ads.internal.util;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.a9;
import com.google.android.gms.internal.ads.c9;

import app.wrapper.ObjectWrapper;

/**
 * Binder proxy; codes and argument order must match the stub in o000.
 */
public final class o0000OO0 extends a9
implements o000O000 {
    o0000OO0(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.util.IWorkManagerUtil");
    }

    @Override
    public final void zze(ObjectWrapper objectWrapper) throws RemoteException {
        Parcel parcel = this.o000000O();
        c9.OooO0o(parcel, objectWrapper);
        // Code 2 sends only the wrapper and reads no result.
        this.o0000O0(2, parcel);
    }

    @Override
    public final boolean zzf(ObjectWrapper objectWrapper, String string2, String string3) throws RemoteException {
        Parcel parcel = this.o000000O();
        c9.OooO0o(parcel, objectWrapper);
        parcel.writeString(string2);
        parcel.writeString(string3);
        // The reply is recycled once the boolean has been read.
        Parcel reply = this.o00000oO(1, parcel);
        boolean bl = c9.OooO0oO(reply);
        reply.recycle();
        return bl;
    }
}
