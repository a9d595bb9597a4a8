// Stand-in for the ads SDK's overlay error reporter (play-services-ads), not served here: one of the
// process-wide helpers of ads.internal.o00Ooo; an error handed to it is written to the log.
package com.google.android.gms.ads.internal.overlay;

import com.google.android.gms.internal.ads.i40;
import com.google.android.gms.internal.ads.ts2;

public class o0O0O00 {
    public final void OooO(ts2 error) {
        i40.OooO0oo("Overlay error.", error);
    }
}
