// Stand-in for the ads SDK's IAdManager binder stub base (play-services-ads), not served here: the
// tree's ad managers (client/o0O0OO0, ads.internal.o00Oo0) extend it.
package com.google.android.gms.ads.internal.client;

import ipc.base.BinderStub;

public abstract class o000 extends BinderStub implements o000O000 {
    public o000() {
        super("com.google.android.gms.ads.internal.client.IAdManager");
    }
}
