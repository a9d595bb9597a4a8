// Stand-in for the Play services Tasks library (com.google.android.gms:play-services-tasks), not served here.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

// Backs addOnCanceledListener: calls the listener on the executor when the task was canceled.
final class o0ooOOo<TResult> implements CompletionHandler<TResult> {
    private final Executor executor;
    private final OnCanceledListener listener;

    o0ooOOo(Executor executor, OnCanceledListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void handle(Task<TResult> task) {
        if (task.isCanceled()) {
            this.executor.execute(this.listener::onCanceled);
        }
    }
}
