/*
 * Holds a task's single outcome and delivers it to registered handlers. The completion state lives
 * in four fields guarded by lock. Each completing method checks and sets them under the lock, then
 * drains the CompletionQueue outside it. Each registration enqueues a handler and then calls
 * notifyIfComplete, so a handler added after completion still runs, while one added earlier waits
 * for the drain done by the completing method. Overloads that take no executor use the main thread
 * executor.
 */
package com.google.android.gms.tasks;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

final class TaskImpl<TResult> extends Task<TResult>{
    private final Object lock = new Object();
    private final CompletionQueue<TResult> completionQueue = new CompletionQueue<>();

    /**
     * Set once, by whichever completion method wins, and never reset. After that, set calls throw
     * and try calls return false.
     */
    private boolean complete;
    /**
     * Volatile because isCanceled reads it without taking the lock.
     */
    private volatile boolean canceled;
    /**
     * May be null even on success, since setResult accepts null.
     */
    private TResult result;
    private Exception exception;


    /**
     * Used by setResult and setException, so a second completion throws instead of overwriting the
     * outcome.
     */
    private final void checkNotComplete() {
        if (complete) {
            throw DuplicateTaskCompletionException.of(this);
        }
    }

    private final void checkComplete() {
        Preconditions.checkState(complete, "Task is not yet complete");
    }

    private final void checkNotCanceled() {
        if (canceled) {
            throw new CancellationException("Task is already canceled.");
        }
    }

    /**
     * Does nothing while the task is still pending. The handler just enqueued then runs when a
     * completing method drains.
     */
    private final void notifyIfComplete() {
        synchronized (this.lock) {
            if (!this.complete) {
                return;
            }
        }
        this.completionQueue.drain(this);
    }

    public final void setException(Exception exception) {
        // Checked before taking the lock, so a null never marks the task complete.
        Preconditions.checkNotNull(exception, "Exception must not be null");
        synchronized (this.lock) {
            checkNotComplete();
            this.complete = true;
            this.exception = exception;
        }
        // Draining outside the lock keeps handler code from running while the lock is held. That
        // code may run synchronously through the direct executor.
        this.completionQueue.drain(this);
    }

    public final void setResult(TResult tResult) {
        synchronized (this.lock) {
            checkNotComplete();
            this.complete = true;
            this.result = tResult;
        }
        this.completionQueue.drain(this);
    }

    /**
     * Same as setException, but when the task is already complete it returns false and leaves the
     * stored outcome unchanged.
     */
    public final boolean trySetException(Exception exception) {
        Preconditions.checkNotNull(exception, "Exception must not be null");
        synchronized (this.lock) {
            if (this.complete) {
                return false;
            }
            this.complete = true;
            this.exception = exception;
        }
        this.completionQueue.drain(this);
        return true;
    }

    /**
     * Returns true only for the call that completes the task. For example, trySetResult(a)
     * followed by trySetResult(b) yields true then false, and getResult returns a.
     */
    public final boolean trySetResult(TResult tResult) {
        synchronized (this.lock) {
            if (this.complete) {
                return false;
            }
            this.complete = true;
            this.result = tResult;
        }
        this.completionQueue.drain(this);
        return true;
    }

    @Override
    public final boolean isCanceled() {
        return this.canceled;
    }

    /**
     * Cancellation leaves result and exception null. getException then returns null, and getResult
     * throws CancellationException.
     */
    public final boolean trySetCancelled() {
        synchronized (this.lock) {
            if (this.complete) {
                return false;
            }
            this.complete = true;
            this.canceled = true;
        }
        this.completionQueue.drain(this);
        return true;
    }

    @Override
    public final <TContinuationResult> Task<TContinuationResult> continueWithTask(Executor executor, Continuation<TResult, Task<TContinuationResult>> continuation) {
        // Raw TaskImpl returned to the caller as the derived task. It is handed to the enqueued
        // handler together with the executor and the continuation.
        TaskImpl taskImpl = new TaskImpl();
        this.completionQueue.enqueue(new oo000o(executor, continuation, taskImpl));
        notifyIfComplete();
        return taskImpl;
    }

    @Override
    public final Task<TResult> addOnCanceledListener(Executor executor, OnCanceledListener onCanceledListener) {
        this.completionQueue.enqueue(new o0ooOOo(executor, onCanceledListener));
        notifyIfComplete();
        return this;
    }

    @Override
    public final Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> onCompleteListener) {
        // With no executor given, the listener runs on the main thread through mainThreadExecutor.
        return addOnCompleteListener(TaskExecutors.mainThreadExecutor, onCompleteListener);
    }

    @Override
    public final Task<TResult> addOnCompleteListener(Executor executor,
                                                     OnCompleteListener<TResult> onCompleteListener) {
        this.completionQueue.enqueue(new o0Oo0oo(executor, onCompleteListener));
        notifyIfComplete();
        return this;
    }

    @Override
    public final Task<TResult> addOnFailureListener(Executor executor,
                                                    OnFailureListener onFailureListener) {
        this.completionQueue.enqueue(new oo0o0Oo(executor, onFailureListener));
        notifyIfComplete();
        return this;
    }

    @Override
    public final <TContinuationResult> Task<TContinuationResult> continueWith(Continuation<TResult, TContinuationResult> continuation) {
        return continueWith(TaskExecutors.mainThreadExecutor, continuation);
    }

    @Override
    public final Task<TResult> addOnSuccessListener(Executor executor,
                                                    OnSuccessListener<? super TResult> onSuccessListener) {
        this.completionQueue.enqueue(new SuccessListener(executor, onSuccessListener));
        notifyIfComplete();
        return this;
    }

    @Override
    public final <TContinuationResult> Task<TContinuationResult> continueWith(Executor executor,
                                                                              Continuation<TResult, TContinuationResult> tContinuation) {
        TaskImpl taskImpl = new TaskImpl();
        // Once this task completes, with any outcome, the ContinueWithListener completes taskImpl
        // on the given executor.
        this.completionQueue.enqueue(new ContinueWithListener(executor, tContinuation, taskImpl));
        notifyIfComplete();
        return taskImpl;
    }

    @Override
    public final <TContinuationResult> Task<TContinuationResult> continueWithTask(Continuation<TResult, Task<TContinuationResult>> task) {
        return continueWithTask(TaskExecutors.mainThreadExecutor, task);
    }

    @Override
    public final Exception getException() {
        Exception exception;
        synchronized (this.lock) {
            // Null for a task that is pending, successful or canceled.
            exception = this.exception;
        }
        return exception;
    }

    @Override
    public final TResult getResult() {
        TResult tResult;
        synchronized (this.lock) {
            // The checks run in this order. A pending task fails the Preconditions state check, a
            // canceled one throws CancellationException, and a failed one throws
            // RuntimeExecutionException wrapping the stored exception. For example, after
            // setException(e), getResult throws a RuntimeExecutionException around e.
            checkComplete();
            checkNotCanceled();
            Exception exception = this.exception;
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            tResult = this.result;
        }
        return tResult;
    }

    @Override
    public final boolean isComplete() {
        boolean z;
        synchronized (this.lock) {
            z = this.complete;
        }
        return z;
    }

    @Override
    public final boolean isSuccessful() {
        boolean z;
        synchronized (this.lock) {
            // After setResult(null) this is true, because success is judged by the absence of
            // cancellation and exception, not by the result.
            z = this.complete && !this.canceled && this.exception == null;
        }
        return z;
    }

    @Override
    public final <TContinuationResult> Task<TContinuationResult> onSuccessTask(SuccessContinuation<TResult, TContinuationResult> successContinuation) {
        Executor executor = TaskExecutors.mainThreadExecutor;
        TaskImpl taskImpl = new TaskImpl();
        // The SuccessTaskListener is enqueued whatever the outcome will be. Its runnable passes
        // failure and cancellation on without calling the continuation.
        this.completionQueue.enqueue(new SuccessTaskListener(executor, successContinuation, taskImpl));
        notifyIfComplete();
        return taskImpl;
    }

    @Override
    public final <TContinuationResult> Task<TContinuationResult> onSuccessTask(Executor executor,
                                                                               SuccessContinuation<TResult, TContinuationResult> successContinuation) {
        TaskImpl taskImpl = new TaskImpl();
        this.completionQueue.enqueue(new SuccessTaskListener(executor, successContinuation, taskImpl));
        notifyIfComplete();
        return taskImpl;
    }
}
