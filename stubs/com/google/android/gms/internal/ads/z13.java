// Stand-in for the ads SDK's future helpers (play-services-ads), not served here: an already
// completed future of a value (OooO0oo) and a future transformed by an async function on an
// executor (OooOOO), both on Guava's futures.
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public final class z13 {
    private z13() {
    }

    public static ListenableFuture OooO0oo(Object value) {
        return Futures.immediateFuture(value);
    }

    public static ListenableFuture OooOOO(ListenableFuture future, f13 function, Executor executor) {
        return Futures.transformAsync(future, function::OooO00o, executor);
    }
}
