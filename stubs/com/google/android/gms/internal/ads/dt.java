// Stand-in for the ads SDK's mediation adapter creator (play-services-ads), not served here: the
// adapter creator gt an ad view hands its banner builder; no mediation adapters are served here.
package com.google.android.gms.internal.ads;

import ipc.base.BinderStub;

public final class dt extends BinderStub implements gt {
    public dt() {
        super("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
    }
}
