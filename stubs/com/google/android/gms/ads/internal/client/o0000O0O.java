// Stand-in for the ads SDK's IAdLoaderBuilder binder stub base (play-services-ads), not served here:
// the tree's builder client/o0O0O0Oo extends it.
package com.google.android.gms.ads.internal.client;

import ipc.base.BinderStub;

public abstract class o0000O0O extends BinderStub implements o000OO {
    public o0000O0O() {
        super("com.google.android.gms.ads.internal.client.IAdLoaderBuilder");
    }
}
