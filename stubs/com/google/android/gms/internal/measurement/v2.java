// Stand-in for the measurement SDK's numeric config flag values (phenotype), not served here:
// each returns its plain default, 0.
package com.google.android.gms.internal.measurement;

public final class v2 {
    public static long OooO0O0() {
        return 0L;
    }
}
