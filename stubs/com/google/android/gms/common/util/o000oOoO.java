// Stand-in for a Play services platform-version check (play-services-basement), not served here:
// whether the device runs at least API 23, where NetworkSecurityPolicy's cleartext check exists.
package com.google.android.gms.common.util;

import android.os.Build;

public final class o000oOoO {
    public static boolean OooO0oO() {
        return Build.VERSION.SDK_INT >= 23;
    }
}
