/*
 * Blocks a waiting thread until the task reaches any outcome. Success, failure and cancellation
 * each release the one-count latch, so await returns in all three cases.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class LatchListener implements TaskListener {
    private final CountDownLatch latch = new CountDownLatch(1);

    LatchListener(ConstructorTag constructorTag) {
    }

    public final void await() throws InterruptedException {
        this.latch.await();
    }

    @Override
    public final void onSuccess(Object obj) {
        this.latch.countDown();
    }

    @Override
    public final void onFailure(Exception e) {
        this.latch.countDown();
    }

    @Override
    public final void onCanceled() {
        this.latch.countDown();
    }

    /**
     * Returns false if the timeout elapses before any outcome arrives.
     */
    public final boolean awaitWithTimeout(long timeout, TimeUnit timeUnit) throws InterruptedException {
        return this.latch.await(timeout, timeUnit);
    }
}
