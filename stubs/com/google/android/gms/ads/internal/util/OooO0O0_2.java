// Stand-in for the ads SDK's per-API-level utilities (play-services-ads), not served here: the tree's
// ads.internal.o00Ooo takes one for the device's SDK level.
package com.google.android.gms.ads.internal.util;

public class OooO0O0_2 {
    public static OooO0O0_2 OooOOO0(int sdkInt) {
        return new OooO0O0_2();
    }
}
