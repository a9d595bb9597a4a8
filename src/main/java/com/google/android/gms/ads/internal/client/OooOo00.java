/*
 * Captures a Context, zzq and String and forwards them through three o00oO0o overrides. OooO0O0
 * hands them to a supplied o000OO00 client's o00OoOoO with the Context wrapped. OooO0OO passes
 * them unwrapped to what oo000o.OooO0O0 returns, with null in the fourth slot and tag 3. OooO00o
 * only calls oo000o.OooOOo0 with "search" and returns a new o0O0OO0.
 */
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.RemoteException;

final class OooOo00 extends o00oO0o {
    final oo000o OooO0o0;
    final Context OooO0O0;
    final zzq OooO0OO_4;
    final String OooO0Oo;

    @Override
    public final Object OooO00o() {
        oo000o.OooOOo0(OooO0O0, "search");
        return new o0O0OO0();
    }

    @Override
    public final Object OooO0O0(o000OO00 client) throws RemoteException {
        return client.o00OoOoO(
            com.google.android.gms.dynamic.ObjectWrapper.wrap(OooO0O0),
            OooO0OO_4, OooO0Oo, 233012000);
    }

    @Override
    public final Object OooO0OO() throws RemoteException {
        return oo000o.OooO0O0(OooO0o0).OooO0OO(
            OooO0O0, OooO0OO_4, OooO0Oo, null, 3);
    }

    OooOo00(oo000o creator, Context context,
        zzq adSize, String adUnitId) {
        this.OooO0o0 = creator;
        this.OooO0O0 = context;
        this.OooO0OO_4 = adSize;
        this.OooO0Oo = adUnitId;
    }
}
