package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/**
 * A Task completes once: with a result, with an exception, or by cancellation. The continuation
 * methods return a new Task, so calls can be chained.
 */
public abstract class Task<TResult> {

/* ------------------------------------------------------------------------- */
/*                                   State                                   */
/* ------------------------------------------------------------------------- */

    /**
     * Returns the exception that caused the Task to fail. Returns null if the Task has not
     * failed.
     */
    public abstract Exception getException();

    /**
     * Returns the Task's result.
     *
     * @throws RuntimeExecutionException if the task failed with an exception
     */
    public abstract TResult getResult();

    /**
     * Returns true if this task has completed, whether successfully, with a failure or
     * canceled.
     */
    public abstract boolean isComplete();

    /**
     * Returns true if this task has completed successfully. Returns false
     * if the task was canceled or a failure occurred.
     */
    public abstract boolean isSuccessful();

    /**
     * Returns {@code true} if the {@link Task} was canceled.
     */
    public abstract boolean isCanceled();

/* ------------------------------------------------------------------------- */
/*                             Callback registration                         */
/* ------------------------------------------------------------------------- */

    /**
     * Adds a listener that is called if the Task completes successfully.
     */
    public abstract Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener);

    /**
     * Adds a listener that is called if the Task fails.
     */
    public abstract Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener);

    /**
     * Adds a listener that is called when the Task completes.
     */
    public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        // This is the base behaviour for subclasses that do not override the method. TaskImpl
        // overrides it and runs the listener on the given executor.
        throw new UnsupportedOperationException("addOnCompleteListener is not implemented");
    }

    /**
     * Adds a listener that is called if the Task is canceled.
     */
    public Task<TResult> addOnCanceledListener(Executor executor, OnCanceledListener listener) {
        // TaskImpl overrides this, so the listener hears a cancellation even if it comes after
        // registration.
        throw new UnsupportedOperationException("addOnCanceledListener is not implemented");
    }

    /**
     * Adds a listener that is called when the Task completes.
     */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        // TaskImpl overrides this to run the listener on the main-thread executor.
        throw new UnsupportedOperationException("addOnCompleteListener is not implemented");
    }

/* ------------------------------------------------------------------------- */
/*                                Continuation                               */
/* ------------------------------------------------------------------------- */

    /**
     * Returns a new Task that will be completed with the result
     * of applying the specified Continuation to this Task.
     *
     * @param continuation A Continuation to run when the task completes
     */
    public <TContinuationResult> Task<TContinuationResult> continueWith(
            Continuation<TResult, TContinuationResult> continuation) {
        // TaskImpl overrides this to run the continuation on the main-thread executor.
        throw new UnsupportedOperationException("continueWith is not implemented");
    }

    /**
     * Returns a new Task that will be completed with the result
     * of applying the specified Continuation to this Task.
     *
     * @param continuation A Continuation to run when the task completes
     */
    public <TContinuationResult> Task<TContinuationResult> continueWith(
            Executor executor,
            Continuation<TResult, TContinuationResult> continuation) {
        // In TaskImpl, a canceled source cancels the returned Task without calling the
        // continuation. A failed source still reaches the continuation.
        throw new UnsupportedOperationException("continueWith is not implemented");
    }

    /**
     * Returns a new Task that will be completed with the result
     * of the Task returned by the specified Continuation.
     *
     * @param continuation A Continuation to run when the task completes
     */
    public <TContinuationResult> Task<TContinuationResult> continueWithTask(
            Continuation<TResult, Task<TContinuationResult>> continuation) {
        // TaskImpl overrides this to run the continuation on the main-thread executor.
        throw new UnsupportedOperationException("continueWithTask is not implemented");
    }

    /**
     * Returns a new Task that will be completed with the result
     * of the Task returned by the specified Continuation.
     *
     * @param continuation A Continuation to run when the task completes
     */
    public <TContinuationResult> Task<TContinuationResult> continueWithTask(
            Executor executor,
            Continuation<TResult, Task<TContinuationResult>> continuation) {
        // This is the base behaviour for subclasses that do not override the method; TaskImpl
        // overrides it.
        throw new UnsupportedOperationException("continueWithTask is not implemented");
    }

/* ------------------------------------------------------------------------- */
/*                               onSuccessTask                               */
/* ------------------------------------------------------------------------- */

    /**
     * Returns a new Task that will be completed with the result
     * of applying the specified SuccessContinuation to this Task if
     * this Task completed successfully.
     *
     * @param successContinuation A SuccessContinuation to run when the task completes successfully
     */
    public <TContinuationResult> Task<TContinuationResult> onSuccessTask(
            SuccessContinuation<TResult, TContinuationResult> successContinuation) {
        // TaskImpl overrides this to run the continuation on the main-thread executor.
        throw new UnsupportedOperationException("onSuccessTask is not implemented");
    }

    /**
     * Returns a new Task that will be completed with the result
     * of applying the specified SuccessContinuation to this Task if
     * this Task completed successfully.
     *
     * @param successContinuation A SuccessContinuation to run when the task completes successfully
     */
    public <TContinuationResult> Task<TContinuationResult> onSuccessTask(
            Executor executor,
            SuccessContinuation<TResult, TContinuationResult> successContinuation) {
        // In TaskImpl, the continuation runs only on success. Failure or cancellation of this Task
        // passes straight to the returned Task.
        throw new UnsupportedOperationException("onSuccessTask is not implemented");
    }
}
