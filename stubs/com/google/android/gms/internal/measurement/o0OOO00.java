// Stand-in for the measurement SDK's builder of the message o0OOO0 (play-services-measurement), not
// served here; the tree builds it (OooOOo0) to hand to oO00000.
package com.google.android.gms.internal.measurement;

public final class o0OOO00 extends e implements q0 {
    o0OOO00(o0OO00o0 marker) {
        super(o0OOO0.zza);
    }
}
