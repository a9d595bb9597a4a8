/*
 * Captures a Context, zzq, String and gt and forwards them through three o00oO0o overrides.
 * OooO0O0 passes them to a supplied o000OO00 client's o00O0Ooo with the Context wrapped in an
 * ObjectWrapper. OooO0OO passes them unwrapped, tagged 1, to what oo000o.OooO0O0 returns for the
 * stored creator. OooO00o forwards none of them, calling oo000o.OooOOo0 with "banner" and
 * returning a new o0O0OO0.
 */
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.gt;

final class OooOOO extends o00oO0o {
    final oo000o OooO0o;
    final Context OooO0O0;
    final zzq OooO0OO_4;
    final String OooO0Oo;
    final gt OooO0o0;

    @Override
    public final Object OooO00o() {
        oo000o.OooOOo0(OooO0O0, "banner");
        return new o0O0OO0();
    }

    @Override
    public final Object OooO0O0(o000OO00 client) throws RemoteException {
        return client.o00O0Ooo(
            com.google.android.gms.dynamic.ObjectWrapper.wrap(OooO0O0),
            OooO0OO_4, OooO0Oo, OooO0o0, 233012000);
    }

    @Override
    public final Object OooO0OO() throws RemoteException {
        return oo000o.OooO0O0(OooO0o).OooO0OO(
            OooO0O0, OooO0OO_4, OooO0Oo, OooO0o0, 1);
    }

    OooOOO(oo000o creator, Context context,
        zzq adSize, String adUnitId, gt options) {
        this.OooO0o = creator;
        this.OooO0O0 = context;
        this.OooO0OO_4 = adSize;
        this.OooO0Oo = adUnitId;
        this.OooO0o0 = options;
    }
}
