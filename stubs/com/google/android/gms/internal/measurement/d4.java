// Stand-in for the measurement SDK's feature flag values (phenotype), not served here: each
// returns its plain default, off.
package com.google.android.gms.internal.measurement;

public final class d4 {
    public static boolean OooO0Oo() {
        return false;
    }

    public static boolean OooO0o() {
        return false;
    }

    public static boolean OooO0o0() {
        return false;
    }

    public static boolean OooO0oO() {
        return false;
    }
}
