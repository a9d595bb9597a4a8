// Stand-in for the Play services Tasks library (com.google.android.gms:play-services-tasks), not served here.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

// Backs continueWithTask: runs the continuation on the executor and completes taskSource with the
// outcome of the Task it returns.
final class oo000o<TResult, TContinuationResult> implements CompletionHandler<TResult>, TaskListener<TContinuationResult> {
    private final Executor executor;
    private final Continuation<TResult, Task<TContinuationResult>> continuation;
    private final TaskImpl<TContinuationResult> taskSource;

    oo000o(Executor executor, Continuation<TResult, Task<TContinuationResult>> continuation, TaskImpl<TContinuationResult> taskSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.taskSource = taskSource;
    }

    @Override
    public final void handle(Task<TResult> task) {
        this.executor.execute(() -> {
            Task<TContinuationResult> then;
            try {
                then = this.continuation.then(task);
            } catch (RuntimeExecutionException e) {
                this.taskSource.setException(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
                return;
            } catch (Exception e) {
                this.taskSource.setException(e);
                return;
            }
            if (then == null) {
                onFailure(new NullPointerException("Continuation returned null"));
                return;
            }
            then.addOnSuccessListener(TaskExecutors.directExecutor, this);
            then.addOnFailureListener(TaskExecutors.directExecutor, this);
            then.addOnCanceledListener(TaskExecutors.directExecutor, this);
        });
    }

    @Override
    public final void onSuccess(TContinuationResult result) {
        this.taskSource.setResult(result);
    }

    @Override
    public final void onFailure(Exception e) {
        this.taskSource.setException(e);
    }

    @Override
    public final void onCanceled() {
        this.taskSource.trySetCancelled();
    }
}
