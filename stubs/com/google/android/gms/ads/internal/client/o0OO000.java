// Stand-in for the ads SDK's video lifecycle callbacks wrapper (play-services-ads), not served here:
// the events that the tree's stub client/o0oOOo receives (codes 1 to 5) go to the app's callbacks.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.ads.o00Ooo;

public final class o0OO000 extends o0oOOo {
    private final o00Ooo.OooO00o_2 callbacks;

    public o0OO000(o00Ooo.OooO00o_2 callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void OooO0oO() {
        callbacks.OooO0o0();
    }

    @Override
    public final void OooO0o() {
        callbacks.OooO0Oo();
    }

    @Override
    public final void OooO() {
        callbacks.OooO0OO();
    }

    @Override
    public final void OooO0OO() {
        callbacks.OooO00o();
    }

    @Override
    public final void o00000o0(boolean muted) {
        callbacks.OooO0O0(muted);
    }
}
