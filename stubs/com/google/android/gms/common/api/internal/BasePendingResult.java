// Stand-in for the Play services BasePendingResult (play-services-base), not served here: a result
// that arrives later; failing it early delivers the given status.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.CountDownLatch;

public abstract class BasePendingResult<R> {
    private final CountDownLatch latch = new CountDownLatch(1);
    private volatile Status failure;
    private volatile boolean released;

    protected abstract R createFailedResult(Status status);

    public final boolean isReady() {
        return latch.getCount() == 0;
    }

    public final void OooO0O0(Status status) {
        if (!isReady()) {
            failure = status;
            createFailedResult(status);
            latch.countDown();
        }
    }

    static BasePendingResult<?> OooO0oO(BasePendingResult<?> result) {
        return result;
    }

    static void OooO0oo(BasePendingResult<?> result) {
        result.released = true;
    }
}
