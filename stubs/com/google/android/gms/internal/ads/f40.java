// Stand-in for the ads SDK's request logger (play-services-ads), not served here: keeps whether ad
// debug logging is enabled, as the tree's util/o000O sets it.
package com.google.android.gms.internal.ads;

public class f40 {
    private static volatile boolean debugLogging;

    public static void OooOO0(boolean enabled) {
        debugLogging = enabled;
    }

    public static boolean OooOO0O() {
        return debugLogging;
    }
}
