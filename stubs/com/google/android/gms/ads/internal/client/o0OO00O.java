// Stand-in for the ads SDK's client-side flag reader (play-services-ads), not served here: a flag of
// the registry ch reads as its default, as no flag service sets them here.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.ug;

public final class o0OO00O {
    private static final o0OO00O INSTANCE = new o0OO00O();

    public static o0OO00O OooO0OO() {
        return INSTANCE;
    }

    public Object OooO0O0(ug flag) {
        return flag.OooO00o();
    }
}
