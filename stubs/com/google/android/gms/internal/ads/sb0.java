// Stand-in for the ads SDK's context provider (play-services-ads), not served here: hands out the
// context it was built with.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class sb0 implements nt3 {
    private final Context context;

    public sb0(Context context) {
        this.context = context;
    }

    public Context OooO00o() {
        return context;
    }

    @Override
    public Object OooO0O0() {
        return context;
    }
}
