// Stand-in for the Play services Tasks library (com.google.android.gms:play-services-tasks), not served here.
package com.google.android.gms.tasks;

import android.os.Looper;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        TaskImpl<TResult> task = new TaskImpl<>();
        task.setResult(result);
        return task;
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        TaskImpl<TResult> task = new TaskImpl<>();
        task.setException(e);
        return task;
    }

    /**
     * In both await overloads a null task fails with a bare NullPointerException from isComplete,
     * whereas the library checks the argument first and throws one saying the Task must not be
     * null.
     */
    public static <TResult> TResult await(Task<TResult> task) throws ExecutionException, InterruptedException {
        checkNotMainThread();
        if (task.isComplete()) {
            return getResult(task);
        }
        LatchListener listener = new LatchListener(null);
        addListener(task, listener);
        listener.await();
        return getResult(task);
    }

    public static <TResult> TResult await(Task<TResult> task, long timeout, TimeUnit unit) throws ExecutionException, InterruptedException, TimeoutException {
        checkNotMainThread();
        if (task.isComplete()) {
            return getResult(task);
        }
        LatchListener listener = new LatchListener(null);
        addListener(task, listener);
        if (!listener.awaitWithTimeout(timeout, unit)) {
            throw new TimeoutException("Timed out waiting for Task");
        }
        return getResult(task);
    }

    private static void checkNotMainThread() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException("Must not be called on the main application thread");
        }
    }

    private static <TResult> void addListener(Task<TResult> task, LatchListener listener) {
        task.addOnSuccessListener(TaskExecutors.directExecutor, listener);
        task.addOnFailureListener(TaskExecutors.directExecutor, listener);
        task.addOnCanceledListener(TaskExecutors.directExecutor, listener);
    }

    private static <TResult> TResult getResult(Task<TResult> task) throws ExecutionException {
        if (task.isSuccessful()) {
            return task.getResult();
        }
        if (task.isCanceled()) {
            throw new java.util.concurrent.CancellationException("Task is already canceled");
        }
        throw new ExecutionException(task.getException());
    }
}
