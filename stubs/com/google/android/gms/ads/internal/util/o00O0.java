// Stand-in for the ads SDK's internal logger (play-services-ads), not served here: writes the message
// to the platform log.
package com.google.android.gms.ads.internal.util;

import com.google.android.gms.internal.ads.i40;

public final class o00O0 {
    public static void OooOO0O(String message) {
        i40.OooO0oO(message);
    }
}
