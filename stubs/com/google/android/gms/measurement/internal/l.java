// Stand-in for the measurement SDK's engagement timer (play-services-measurement), not served
// here: from the time engagement last began, logs the time engaged as a user engagement event.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

final class l {
    private final ooo0Oo0 service;
    /** When engagement last began, as time since boot. */
    long OooO0O0;

    l(ooo0Oo0 service) {
        this.service = service;
        this.OooO0O0 = service.OooO0OO().OooO0OO();
    }

    /**
     * Logs the time engaged up to the given time since boot, and starts counting again from it.
     * True when an engagement event was logged: when time was engaged, or a pending screen start
     * must be reported.
     */
    final boolean OooO0Oo(boolean pending, boolean screenStarted, long elapsedRealtime) {
        long engaged = elapsedRealtime - OooO0O0;
        OooO0O0 = elapsedRealtime;
        if (engaged <= 0 && !pending) {
            return false;
        }
        Bundle params = new Bundle();
        params.putLong("_et", Math.max(engaged, 0));
        service.Oooo0().OooOo00("auto", "_e", service.OooO0OO().OooO00o(), params);
        return true;
    }
}
