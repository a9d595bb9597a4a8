// Stand-in for the measurement SDK's resource-package lookup (play-services-measurement), not served
// here: the package whose resources the app's settings are read from, the app's own.
package com.google.android.gms.measurement.internal;

import android.content.Context;

public final class o0OOO0OO {
    private o0OOO0OO() {
    }

    public static String OooO00o(Context context) {
        return context.getPackageName();
    }
}
