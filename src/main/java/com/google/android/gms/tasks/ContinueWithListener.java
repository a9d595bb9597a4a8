/*
 * Adapts a Continuation to a CompletionHandler. When the source task completes, handle submits a
 * ContinueWithRunnable to the chosen executor. That runnable runs the continuation and completes
 * taskSource, the derived task that continueWith hands back.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

final class ContinueWithListener<TResult,TContinuationResult> implements CompletionHandler<TResult> {
    
    private final Executor executor; 
    private final Continuation<TResult,TContinuationResult> continuation; 
    /**
     * Derived task, completed with the continuation's outcome.
     */
    private final TaskImpl<TContinuationResult> taskSource; 

    public ContinueWithListener(Executor executor, Continuation<TResult, TContinuationResult> continuation, TaskImpl<TContinuationResult> taskSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.taskSource = taskSource;
    }

    @Override
    public final void handle(Task<TResult> task) {
        this.executor.execute(new ContinueWithRunnable(this, task));
    }

    /**
     * These static accessors let ContinueWithRunnable read the private fields.
     */
    static  Continuation getContinuation(ContinueWithListener listener) {
        return listener.continuation;
    }

    static  TaskImpl getTaskSource(ContinueWithListener listener) {
        return listener.taskSource;
    }
}
