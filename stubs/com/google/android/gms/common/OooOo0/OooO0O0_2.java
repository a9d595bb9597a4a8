// Stand-in for the Play services package manager wrapper (play-services-basement), not served
// here: reads package info through the context's package manager.
package com.google.android.gms.common.OooOo0;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class OooO0O0_2 {
    private final Context context;

    OooO0O0_2(Context context) {
        this.context = context;
    }

    public PackageInfo OooO0o(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }
}
