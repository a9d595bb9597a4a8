// Stand-in for the measurement SDK's feature flag values (phenotype), not served here: each
// returns its plain default, 0 for the numeric ones and false for the switches.
package com.google.android.gms.internal.measurement;

public final class x3 {
    public static boolean OooO0O0() {
        return false;
    }

    public static long OooO0OO() {
        return 0L;
    }

    public static boolean OooO0Oo() {
        return false;
    }

    public static boolean OooO0o() {
        return false;
    }

    public static boolean OooO0oO() {
        return false;
    }
}
