/*
 * Each OooO0O0 call fetches a gs0 from the provider and wraps it in a new k11.
 */
package com.google.android.gms.internal.ads;

public final class l11 implements nt3 {
    private final bu3 OooO00o;

    public l11(bu3 provider) {
        this.OooO00o = provider;
    }

    @Override
    public final Object OooO0O0() {
        gs0 sessionData = (gs0) this.OooO00o.OooO0O0();
        return new k11(sessionData);
    }
}
