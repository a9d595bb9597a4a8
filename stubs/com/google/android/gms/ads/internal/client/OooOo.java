// Stand-in for the ads SDK's creator of an ad manager for the factory client/oo000o (play-services-ads), not
// served here: no creator module or remote client API is served here, so the local object is
// the tree's no-op object.
package com.google.android.gms.ads.internal.client;

import android.content.Context;

import com.google.android.gms.internal.ads.gt;

final class OooOo extends o00oO0o {
    OooOo(oo000o creator, Context context, zzq adSize, String adUnitId, gt adapterCreator) {
    }

    @Override
    public Object OooO00o() {
        return new o0O0OO0();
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
