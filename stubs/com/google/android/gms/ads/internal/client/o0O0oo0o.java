// Stand-in for the ads SDK's ad loader of a builder that cannot load (play-services-ads), not served
// here: a load request is answered on the main thread by the tree's failure task client/o0O0O0O.
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.z30;

final class o0O0oo0o implements o0000oo {
    final o0O0O0Oo OooOOOO;

    o0O0oo0o(o0O0O0Oo builder, Object unused) {
        this.OooOOOO = builder;
    }

    @Override
    public void o00O0oOO(zzl request) {
        z30.OooO00o.post(new o0O0O0O(this));
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
