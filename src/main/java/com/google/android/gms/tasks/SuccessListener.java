/*
 * Handler that forwards a successful task to an OnSuccessListener on the given executor. Failed
 * and canceled tasks are ignored.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

final class SuccessListener<TResult> implements CompletionHandler<TResult> {
    private final Object lock = new Object();
    private final Executor executor;
    private OnSuccessListener<? super TResult> listener;

    public SuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void handle(Task<TResult> task) {
        if (task.isSuccessful()) {
            synchronized (this.lock) {
                // When no listener is set, nothing is submitted to the executor.
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new o0O0O00(this, task));
        }
    }

    /**
     * These static accessors expose the listener and its lock to other classes in the package.
     */
    static  OnSuccessListener getListener(SuccessListener successListener) {
        return successListener.listener;
    }

    static  Object getLock(SuccessListener successListener) {
        return successListener.lock;
    }
}
