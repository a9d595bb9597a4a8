// Stand-in for the ads SDK's request-queue factory (play-services-ads), not served here: hands out the
// request queue r0.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class v1 {
    public static r0 OooO00o(Context context, Object httpStack) {
        return new r0();
    }
}
