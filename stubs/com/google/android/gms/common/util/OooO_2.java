// Stand-in for the Play services clock type (play-services-basement), not served here: the wall
// clock that the measurement components read, and the time since boot.
package com.google.android.gms.common.util;

public interface OooO_2 {
    long OooO00o();

    default long OooO0OO() {
        return android.os.SystemClock.elapsedRealtime();
    }
}
