package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.a9;
import com.google.android.gms.internal.ads.c9;

/**
 * Each callback becomes a one-way-coded transaction. Codes 1 to 5 must match the receiving side's
 * numbering.
 */
public final class o00 extends a9 implements o0O0ooO {
    o00(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IFullScreenContentCallback");
    }

    @Override
    public final void OooO0O0() throws RemoteException {
        o0000O0(5, o000000O());
    }

    @Override
    public final void OooO0OO() throws RemoteException {
        o0000O0(4, o000000O());
    }

    @Override
    public final void OooO0Oo() throws RemoteException {
        o0000O0(3, o000000O());
    }

    @Override
    public final void OooO0o0() throws RemoteException {
        o0000O0(2, o000000O());
    }

    @Override
    public final void oo000o(zze error) throws RemoteException {
        // Only the error callback adds a payload. The others send o000000O()'s parcel unchanged.
        Parcel parcel = o000000O();
        c9.OooO0Oo(parcel, error);
        o0000O0(1, parcel);
    }
}
