// Stand-in for the ads SDK's client registry (play-services-ads), not served here: its flag reader
// gives each flag's value, which with no served values is the flag's default.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.ug;

public final class o0OO00O {
    private static final o0OO00O INSTANCE = new o0OO00O();

    public static o0OO00O OooO0OO() {
        return INSTANCE;
    }

    public final Object OooO0O0(ug flag) {
        return flag.OooO0o0();
    }
}
