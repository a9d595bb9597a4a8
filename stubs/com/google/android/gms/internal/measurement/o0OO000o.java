// Stand-in for the builder of the tree's message oo0oO0 (play-services-measurement), not served here:
// it builds the message; none of its setters is called.
package com.google.android.gms.internal.measurement;

public final class o0OO000o extends e {
    o0OO000o(o0OO00o0 marker) {
        super(oo0oO0.zza);
    }
}
