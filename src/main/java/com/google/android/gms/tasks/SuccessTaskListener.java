/*
 * Drives onSuccessTask. handle submits a SuccessTaskRunnable, which calls the SuccessContinuation
 * and then registers this object on the task the continuation returns. That task's success,
 * failure or cancellation arrives through onSuccess, onFailure or onCanceled, and each of these
 * completes taskSource, the task returned to the caller.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

final class SuccessTaskListener<TResult,TContinuationResult>
        implements
        OnSuccessListener<TContinuationResult>,
        OnFailureListener,
        OnCanceledListener,
        CompletionHandler {


    private final Executor executor;
    private final SuccessContinuation<TResult,TContinuationResult> continuation;
    private final TaskImpl<TContinuationResult> taskSource;

    public SuccessTaskListener(Executor executor, 
    SuccessContinuation<TResult,TContinuationResult> continuation, TaskImpl<TContinuationResult> taskSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.taskSource = taskSource;
    }

    @Override
    public final void handle(Task task) {
        this.executor.execute(new SuccessTaskRunnable(this, task));
    }

    @Override
    public final void onSuccess(TContinuationResult tContinuationResult) {
        // Throws if taskSource is already complete, because setResult does.
        this.taskSource.setResult(tContinuationResult);
    }

    @Override
    public final void onCanceled() {
        // Uses the try form, so a cancellation that arrives after completion is ignored.
        this.taskSource.trySetCancelled();
    }

    @Override
    public final void onFailure(Exception exception) {
        this.taskSource.setException(exception);
    }

    static  SuccessContinuation getSuccessContinuation(SuccessTaskListener listener) {
        return listener.continuation;
    }
}
