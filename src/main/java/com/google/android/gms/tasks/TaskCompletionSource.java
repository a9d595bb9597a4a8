/*
 * Producer-side handle for a TaskImpl. The owner completes the wrapped task through the set and
 * trySet methods, while consumers see it only as the Task returned by getTask. The set forms throw
 * on a second completion; the try forms return false instead.
 */
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {

    private final  TaskImpl<TResult> task = new TaskImpl<>();

     public void setException(Exception e) {
        task.setException(e);
    }

     public void setResult(TResult result) {
        task.setResult(result);
    }

     public boolean trySetException(Exception e) {
        return task.trySetException(e);
    }

     public boolean trySetResult(TResult result) {
        return task.trySetResult(result);
    }

    public Task<TResult> getTask() {
        return task;
    }


}
