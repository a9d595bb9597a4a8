// Stand-in for the Play services Tasks library (com.google.android.gms:play-services-tasks), not served here.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

// Backs addOnCompleteListener: calls the listener on the executor for every outcome.
final class o0Oo0oo<TResult> implements CompletionHandler<TResult> {
    private final Executor executor;
    private final OnCompleteListener<TResult> listener;

    o0Oo0oo(Executor executor, OnCompleteListener<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void handle(Task<TResult> task) {
        this.executor.execute(() -> this.listener.onComplete(task));
    }
}
