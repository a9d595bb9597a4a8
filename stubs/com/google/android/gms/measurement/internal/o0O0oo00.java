// Stand-in for the measurement SDK's health monitor (play-services-measurement), not served here:
// keeps the last logged error message with its count, as a (message, count) pair.
package com.google.android.gms.measurement.internal;

import android.util.Pair;

final class o0O0oo00 {
    private Pair sample = o0OO000.OooO0OO;

    final synchronized Pair OooO00o() {
        return sample;
    }

    final synchronized void OooO0O0(String message, long count) {
        sample = new Pair(message, count);
    }
}
