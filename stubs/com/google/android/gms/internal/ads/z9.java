// Stand-in for the ads SDK's app event listener binder (play-services-ads), not served here: hands
// each app event it receives on to the listener it was made with.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.admanager.OooO0O0_2;
import com.google.android.gms.ads.internal.client.o000O0Oo;

public final class z9 extends o000O0Oo {
    private final OooO0O0_2 listener;

    public z9(OooO0O0_2 listener) {
        this.listener = listener;
    }

    @Override
    public final void o00000Oo(String name, String data) {
        listener.OooO00o(name, data);
    }
}
