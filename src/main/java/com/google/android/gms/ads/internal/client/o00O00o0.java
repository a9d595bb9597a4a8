package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.a9;

/**
 * Proxy for IMuteThisAdListener. OooO0OO sends code 1 with no arguments and reads nothing back.
 */
public final class o00O00o0 extends a9 implements o00O0 {

    o00O00o0(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IMuteThisAdListener");
    }

    @Override
    public final void OooO0OO() throws RemoteException {
        o0000O0(1, o000000O());
    }
}
