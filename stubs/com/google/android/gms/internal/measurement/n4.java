// Stand-in for the measurement SDK's feature flag values (phenotype), not served here: each
// returns its plain default, off.
package com.google.android.gms.internal.measurement;

public final class n4 {
    public static boolean OooO0OO() {
        return false;
    }
}
