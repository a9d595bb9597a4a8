package com.google.android.gms.ads.internal.client;

/** Passes the event on to the wrapped click listener's o0ooOO0 callback. */
public final class o0Oo0oo extends o000OOo {
    private final OooO00o_2 OooOOOO;

    public o0Oo0oo(OooO00o_2 adEventListener) {
        this.OooOOOO = adEventListener;
    }

    /**
     * Fires o0ooOO0 on the wrapped listener. A null listener given to the constructor fails only
     * here.
     */
    @Override
    public final void OooO0O0() {
        this.OooOOOO.o0ooOO0();
    }
}
