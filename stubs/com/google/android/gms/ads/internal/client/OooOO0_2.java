// Stand-in for the ads SDK's creator of the signal generator for the factory client/oo000o (play-services-ads), not
// served here: no creator module or remote client API is served here, so the local object is
// none, as no local one exists.
package com.google.android.gms.ads.internal.client;

import android.content.Context;

import com.google.android.gms.internal.ads.gt;

final class OooOO0_2 extends o00oO0o {
    OooOO0_2(oo000o creator, Context context, gt adapterCreator) {
    }

    @Override
    public Object OooO00o() {
        return null;
    }

    @Override
    public Object OooO0O0(o000OO00 client) {
        return null;
    }

    @Override
    public Object OooO0OO() {
        return null;
    }
}
