package com.google.android.gms.ads.internal.util;

import com.google.android.gms.internal.ads.t0;
import com.google.android.gms.internal.ads.z40;

/**
 * Future of type z40 that also serves as the t0 listener, passing each delivered object to z40's
 * OooO0Oo.
 */
final class o0000O0 extends z40 implements t0 {
    o0000O0(o0000oo marker) {
    }

    @Override
    public final void OooO00o(Object object) {
        super.OooO0Oo(object);
    }
}
