package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.a9;

public final class o00O extends a9 implements o00OO00O {

    o00O(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IOnAdMetadataChangedListener");
    }

    @Override
    public final void OooO0OO() throws RemoteException {
        // Sends code 1 with no arguments to the IOnAdMetadataChangedListener. Nothing is read
        // back.
        Parcel parcel = o000000O();
        o0000O0(1, parcel);
    }
}
