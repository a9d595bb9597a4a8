package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.a9;
import com.google.android.gms.internal.ads.c9;

public final class o0000 extends a9 implements o0000oo {
    o0000(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAdLoader");
    }

    @Override
    public final void o00O0oOO(zzl request) throws RemoteException {
        // The request is written after o000000O()'s content. Code 1 must match the remote side.
        Parcel parcel = o000000O();
        c9.OooO0Oo(parcel, request);
        o0000O0(1, parcel);
    }
}
