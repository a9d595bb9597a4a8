package com.google.android.gms.ads.internal.util;

import com.google.android.gms.internal.ads.s0;
import com.google.android.gms.internal.ads.x0;
import com.google.android.gms.internal.ads.z40;

/**
 * s0 error listener that hands each x0 error it receives to OooO0o0 of the wrapped z40 future.
 */
final class o0000O0O implements s0 {
    final z40 OooO00o;

    @Override
    public final void OooO00o(x0 error) {
        this.OooO00o.OooO0o0(error);
    }

    o0000O0O(z40 delegate) {
        this.OooO00o = delegate;
    }
}
