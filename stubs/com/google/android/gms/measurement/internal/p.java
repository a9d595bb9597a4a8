// Stand-in for the measurement SDK's stopwatch (play-services-measurement), not served here:
// keeps when it was last started, by the given clock's time since boot.
package com.google.android.gms.measurement.internal;

final class p {
    private final com.google.android.gms.common.util.OooO_2 clock;
    private long startTime;

    p(com.google.android.gms.common.util.OooO_2 clock) {
        this.clock = clock;
    }

    final void OooO0O0() {
        startTime = clock.OooO0OO();
    }
}
