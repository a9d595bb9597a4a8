// Stand-in for a Play services client-library check (play-services-basement), not served here: whether
// this code runs inside the Play services package itself, which it never does here.
package com.google.android.gms.common.util;

public final class OooO0o_2 {
    public static boolean OooO00o() {
        return false;
    }
}
