// Stand-in for the Play services default clock's factory (play-services-basement), not served here:
// hands out the wall clock as the clock type OooO_2.
package com.google.android.gms.common.util;

public final class OooOOO0_2 {
    public static OooO_2 OooO0Oo() {
        return System::currentTimeMillis;
    }
}
