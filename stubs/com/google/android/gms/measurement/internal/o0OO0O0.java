// Stand-in for the measurement SDK's app metadata builtin value (play-services-measurement), not
// served here: an app's id and its package's version, as a map.
package com.google.android.gms.measurement.internal;

import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

final class o0OO0O0 implements Callable {
    private final o0OOO0 host;
    private final String appId;

    o0OO0O0(o0OOO0 host, String appId) {
        this.host = host;
        this.appId = appId;
    }

    @Override
    public final Object call() {
        Map metadata = new HashMap();
        metadata.put("app_id", appId);
        try {
            metadata.put("app_version", host.OooO00o.OooO0O0().getPackageManager().getPackageInfo(appId, 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            metadata.put("app_version", null);
        }
        return metadata;
    }
}
