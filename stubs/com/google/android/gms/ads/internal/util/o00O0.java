// Stand-in for the ads SDK's logger (play-services-ads), not served here: writes the message to the
// platform log.
package com.google.android.gms.ads.internal.util;

import android.util.Log;

public final class o00O0 {
    public static void OooOO0o(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void OooOO0O(String message) {
        Log.w("Ads", message);
    }
}
