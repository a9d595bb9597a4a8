// Stand-in for the ads SDK's signal-program initializer (play-services-ads), not served here: as no
// signal program is stored here, initializing never succeeds.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class iq2 {
    public iq2(Context context, tp2 store, Object callback, boolean enabled) {
    }

    public boolean OooO0Oo(int mode) {
        return false;
    }
}
