// Stand-in for the measurement SDK's builder of the message oO0OoOO0 (play-services-measurement), not
// served here; the tree builds it (OooOOo0) to hand to oO00000.
package com.google.android.gms.internal.measurement;

public final class oO0o0o extends e implements q0 {
    oO0o0o(o0OO00o0 marker) {
        super(oO0OoOO0.zza);
    }
}
