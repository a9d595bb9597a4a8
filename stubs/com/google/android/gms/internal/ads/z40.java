// Stand-in for the ads SDK's settable future (play-services-ads), not served here: completes once with
// the value (OooO0Oo) or the failure (OooO0o0) it is given.
package com.google.android.gms.internal.ads;

import java.util.concurrent.CompletableFuture;

import vendor.shared.concurrent.future.api.ResultFuture;

public class z40 extends CompletableFuture<Object> implements ResultFuture<Object> {
    public boolean OooO0Oo(Object value) {
        return complete(value);
    }

    public boolean OooO0o0(Throwable error) {
        return completeExceptionally(error);
    }
}
