// Stand-in for the ads SDK's shared executors (play-services-ads), not served here: OooO00o runs each
// task handed to it on a background thread and hands back its future.
package com.google.android.gms.internal.ads;

import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import shared.concurrent.tasks.futures.api.TaskFuture;

public final class u40 {
    public static final j23 OooO00o = new BackgroundExecutor(Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "ads-background");
        thread.setDaemon(true);
        return thread;
    }));

    private u40() {
    }

    private static final class Task<V> extends FutureTask<V> implements TaskFuture<V> {
        Task(Callable<V> callable) {
            super(callable);
        }

        Task(Runnable runnable) {
            super(runnable, null);
        }
    }

    private static final class BackgroundExecutor extends AbstractExecutorService implements j23 {
        private final ExecutorService delegate;

        BackgroundExecutor(ExecutorService delegate) {
            this.delegate = delegate;
        }

        @Override
        public TaskFuture o00oO0O(Runnable task) {
            Task<Object> future = new Task<>(task);
            execute(future);
            return future;
        }

        @Override
        public TaskFuture o00Ooo(Callable task) {
            Task<Object> future = new Task<Object>(task);
            execute(future);
            return future;
        }

        @Override
        public void execute(Runnable command) {
            delegate.execute(command);
        }

        @Override
        public void shutdown() {
            delegate.shutdown();
        }

        @Override
        public java.util.List<Runnable> shutdownNow() {
            return delegate.shutdownNow();
        }

        @Override
        public boolean isShutdown() {
            return delegate.isShutdown();
        }

        @Override
        public boolean isTerminated() {
            return delegate.isTerminated();
        }

        @Override
        public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
            return delegate.awaitTermination(timeout, unit);
        }
    }
}
