// Stand-in for the measurement SDK's ad exposure tracker (play-services-measurement), not served
// here: keeps when each ad unit's exposure began and when exposure was last reset.
package com.google.android.gms.measurement.internal;

import java.util.HashMap;
import java.util.Map;

final class o00OO000 extends oO0O0OoO {
    private final Map adUnitStarts = new HashMap();
    private long lastReset;

    o00OO000(ooo0Oo0 service) {
        super(service);
    }

    /** Exposure is reset at the given time since boot. */
    final synchronized void OooOO0o(long elapsedRealtime) {
        lastReset = elapsedRealtime;
    }

    static void OooO(o00OO000 tracker, long elapsedRealtime) {
        tracker.OooOO0o(elapsedRealtime);
    }

    /** An ad unit's exposure began at the given time since boot. */
    static void access$600(o00OO000 tracker, String adUnitId, long elapsedRealtime) {
        synchronized (tracker) {
            tracker.adUnitStarts.put(adUnitId, elapsedRealtime);
        }
    }
}
