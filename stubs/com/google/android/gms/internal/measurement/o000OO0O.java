// Stand-in for the measurement SDK's one-time static set-up that its client runs as it starts
// (play-services-measurement), not served here; there is nothing to set up.
package com.google.android.gms.internal.measurement;

public final class o000OO0O {
    private o000OO0O() {
    }

    public static void OooO00o() {
    }
}
