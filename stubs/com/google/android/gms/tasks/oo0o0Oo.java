// Stand-in for the Play services Tasks library (com.google.android.gms:play-services-tasks), not served here.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

// Backs addOnFailureListener: calls the listener on the executor when the task failed.
final class oo0o0Oo<TResult> implements CompletionHandler<TResult> {
    private final Executor executor;
    private final OnFailureListener listener;

    oo0o0Oo(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void handle(Task<TResult> task) {
        if (task.isSuccessful() || task.isCanceled()) {
            return;
        }
        this.executor.execute(() -> this.listener.onFailure(task.getException()));
    }
}
