// Stand-in for the ads SDK's request logger (play-services-ads), not served here: keeps whether ad
// debug logging is enabled, as the tree's util/o000O sets it, and then logs each URL request and its
// response.
package com.google.android.gms.internal.ads;

import java.util.Map;

public class f40 {
    private static volatile boolean debugLogging;

    public f40(String requestId) {
    }

    public static void OooOO0(boolean enabled) {
        debugLogging = enabled;
    }

    public static boolean OooOO0O() {
        return debugLogging;
    }

    public void OooO0Oo(String url, String method, Map headers, byte[] body) {
        if (debugLogging) {
            i40.OooO0O0(method + " " + url + " " + headers);
        }
    }

    public void OooO0oO(String response) {
        if (debugLogging) {
            i40.OooO0O0(response);
        }
    }
}
