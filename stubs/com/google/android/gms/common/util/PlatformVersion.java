// Stand-in for the Play services PlatformVersion (play-services-basement), not served here.
package com.google.android.gms.common.util;

import android.os.Build;

public final class PlatformVersion {
    private PlatformVersion() {
    }

    public static boolean isAtLeastS() {
        return Build.VERSION.SDK_INT >= 31;
    }
}
