package com.google.android.gms.ads.internal.client;

/** Passes the event on to the wrapped listener's onAdClicked callback. */
public final class o0Oo0oo extends o000OOo {
    private final com.google.android.gms.ads.AdListener OooOOOO;

    public o0Oo0oo(com.google.android.gms.ads.AdListener adEventListener) {
        this.OooOOOO = adEventListener;
    }

    /**
     * Fires onAdClicked on the wrapped listener. A null listener given to the constructor fails only
     * here.
     */
    @Override
    public final void OooO0O0() {
        this.OooOOOO.onAdClicked();
    }
}
