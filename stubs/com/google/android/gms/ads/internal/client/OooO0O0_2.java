// Stand-in for the ads SDK's creator of the ad overlay for the factory client/oo000o (play-services-ads), not
// served here: no creator module or remote client API is served here, so the local object is
// none, as no local one exists.
package com.google.android.gms.ads.internal.client;

import android.app.Activity;

final class OooO0O0_2 extends o00oO0o {
    OooO0O0_2(oo000o creator, Activity activity) {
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
