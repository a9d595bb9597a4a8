/*
 * Builds Oooo000 instances for OooOo00, which reaches this class by casting its second provider to
 * Oooo0. Each instance pairs the executor held in the static field u40.OooO00o with a fetcher from
 * the second provider.
 */
package com.google.android.gms.ads.o0ooOOo.OooO00o;

import com.google.android.gms.internal.ads.bi1;
import com.google.android.gms.internal.ads.bu3;
import com.google.android.gms.internal.ads.ci1;
import com.google.android.gms.internal.ads.j23;
import com.google.android.gms.internal.ads.nt3;
import com.google.android.gms.internal.ads.u40;
import com.google.android.gms.internal.ads.wt3;

public final class Oooo0 implements nt3 {
    private final bu3 OooO00o;
    private final bu3 OooO0O0;

    public Oooo0(bu3 executorProvider, bu3 fetcherProvider) {
        this.OooO00o = executorProvider;
        this.OooO0O0 = fetcherProvider;
    }

    @Override
    public final Oooo000 OooO0O0() {
        j23 executor = u40.OooO00o;
        wt3.OooO0O0(executor);
        // The fetcher provider must be a ci1, or this cast throws ClassCastException.
        bi1 fetcher = ((ci1) this.OooO0O0).OooO0O0();
        return new Oooo000(executor, fetcher);
    }
}
