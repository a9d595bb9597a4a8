/*
 * Serves as the chained step in OooOo00. For a zzbun request, the signal source returns a future.
 * That future, an OooOo built from the same request and the stored executor are handed to
 * z13.OooOOO, and its future is returned.
 */
package com.google.android.gms.ads.o0ooOOo.OooO00o;

import com.google.android.gms.ads.OooOo;
import com.google.android.gms.internal.ads.bi1;
import com.google.android.gms.internal.ads.f13;
import com.google.android.gms.internal.ads.z13;
import com.google.android.gms.internal.ads.zzbun;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public final class Oooo000 implements f13 {
    private final Executor OooO00o;
    private final bi1 OooO0O0;

    public Oooo000(Executor executor, bi1 signalSource) {
        this.OooO00o = executor;
        this.OooO0O0 = signalSource;
    }

    @Override
    public final ListenableFuture OooO00o(Object input) throws Exception {
        // The input must be a zzbun; anything else throws ClassCastException before the signal
        // source is called.
        zzbun request = (zzbun) input;
        ListenableFuture signalFuture = this.OooO0O0.OooO0O0(request);
        Executor ex = this.OooO00o;
        OooOo callback = new OooOo(request);
        return z13.OooOOO(signalFuture, callback, ex);
    }
}
