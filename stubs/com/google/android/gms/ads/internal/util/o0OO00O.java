// Stand-in for the ads SDK's alternative request-queue factory (play-services-ads), not served here:
// hands out the request queue r0.
package com.google.android.gms.ads.internal.util;

import android.content.Context;

import com.google.android.gms.internal.ads.r0;

public final class o0OO00O {
    public static r0 OooO0O0(Context context) {
        return new r0();
    }
}
