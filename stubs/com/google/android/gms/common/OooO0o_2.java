// Stand-in for the Play services GoogleApiAvailabilityLight (play-services-basement), not served here:
// whether the host package is installed, enabled and new enough.
package com.google.android.gms.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

public class OooO0o_2 {
    public static final int GOOGLE_PLAY_SERVICES_VERSION_CODE = 12451000;
    public static final String GOOGLE_PLAY_SERVICES_PACKAGE = "com.google.android.gms";
    private static final OooO0o_2 INSTANCE = new OooO0o_2();

    OooO0o_2() {
    }

    public static OooO0o_2 OooO0o() {
        return INSTANCE;
    }

    public int OooO0oO(Context context) {
        return OooO0oo(context, GOOGLE_PLAY_SERVICES_VERSION_CODE);
    }

    public int OooO0oo(Context context, int minApkVersion) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(GOOGLE_PLAY_SERVICES_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
        if (info.applicationInfo != null && !info.applicationInfo.enabled) {
            return ConnectionResult.SERVICE_DISABLED;
        }
        long version = info.getLongVersionCode();
        // This stub compares the raw version codes and checks no signature, while Play services
        // compares the codes divided by 1000 and also verifies the package signature.
        if (version < minApkVersion) {
            return ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED;
        }
        return ConnectionResult.SUCCESS;
    }

    public Intent OooO0O0(Context context, int errorCode, String trackingSource) {
        switch (errorCode) {
            case ConnectionResult.SERVICE_MISSING:
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + GOOGLE_PLAY_SERVICES_PACKAGE))
                        .setPackage("com.android.vending").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            case ConnectionResult.SERVICE_DISABLED:
                return new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", GOOGLE_PLAY_SERVICES_PACKAGE, null));
            default:
                return null;
        }
    }
}
