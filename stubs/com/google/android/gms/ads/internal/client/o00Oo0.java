// Stand-in for the ads SDK's creator of the native-ad-view delegate for the factory client/oo000o (play-services-ads), not
// served here: no creator module or remote client API is served here, so the local object is
// none, as no local one exists.
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.widget.FrameLayout;

final class o00Oo0 extends o00oO0o {
    o00Oo0(oo000o creator, FrameLayout firstLayout, FrameLayout secondLayout, Context context) {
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
