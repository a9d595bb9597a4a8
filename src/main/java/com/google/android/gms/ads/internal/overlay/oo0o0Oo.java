package com.google.android.gms.ads.internal.overlay;

import com.google.android.gms.internal.ads.ts2;
import com.google.android.gms.internal.ads.us2;

/**
 * Adapter that implements us2 by passing each ts2 error it receives to OooO on the wrapped o0O0O00
 * target.
 */
final class oo0o0Oo implements us2 {
    final o0O0O00 OooO00o;

    @Override
    public final void OooO00o(ts2 error) {
        this.OooO00o.OooO(error);
    }

    oo0o0Oo(o0O0O00 target) {
        this.OooO00o = target;
    }
}
