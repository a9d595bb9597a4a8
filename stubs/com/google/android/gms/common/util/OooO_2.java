// Stand-in for the Play services clock type (play-services-basement), not served here: the wall
// clock (OooO00o) and the time since boot (OooO0OO) that the measurement components read.
package com.google.android.gms.common.util;

public interface OooO_2 {
    long OooO00o();

    default long OooO0OO() {
        return android.os.SystemClock.elapsedRealtime();
    }
}
