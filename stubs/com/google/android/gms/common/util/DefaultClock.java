// Stand-in for the Play services DefaultClock (play-services-basement), not served here: the system
// clocks.
package com.google.android.gms.common.util;

import android.os.SystemClock;

public final class DefaultClock implements OooO_2 {
    private static final DefaultClock INSTANCE = new DefaultClock();

    private DefaultClock() {
    }

    public static DefaultClock getInstance() {
        return INSTANCE;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public long OooO00o() {
        return currentTimeMillis();
    }

    @Override
    public long OooO0OO() {
        return elapsedRealtime();
    }

    public long nanoTime() {
        return System.nanoTime();
    }
}
