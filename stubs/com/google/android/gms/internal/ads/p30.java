// Stand-in for the ads SDK's app-settings holder (play-services-ads), not served here: one of the
// process-wide helpers that the tree's ads.internal.o00Ooo builds once; it hands out the tree's ad
// settings store util/oo0o0O0.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.util.o00O0O0;
import com.google.android.gms.ads.internal.util.oo0o0O0;

public class p30 {
    private final o00O0O0 settings = new oo0o0O0();

    public o00O0O0 OooO0oo() {
        return settings;
    }

    /** A failure of an ads call, written to the log under the call's name. */
    public void OooOo00(Throwable error, String call) {
        i40.OooO0o0(call, error);
    }
}
