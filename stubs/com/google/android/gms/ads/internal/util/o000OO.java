// Stand-in for the ads SDK's URL request that completes a future (play-services-ads), not served here:
// its response or error completes the settable future it was given.
package com.google.android.gms.ads.internal.util;

import com.google.android.gms.internal.ads.n0;
import com.google.android.gms.internal.ads.z40;

final class o000OO extends n0 {
    private final z40 future;

    o000OO(String url, Object headers, z40 future) {
        super(0, url, null);
        this.future = future;
    }

    @Override
    protected void OooOOoo(Object response) {
        future.OooO0Oo(response);
    }

    @Override
    public void OooOOo0(com.google.android.gms.internal.ads.x0 error) {
        future.OooO0o0(error);
    }
}
