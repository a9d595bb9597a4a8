/*
 * Runs a SuccessContinuation on the source task's result, then chains the derived task to the task
 * the continuation returns.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.CancellationException;

final class SuccessTaskRunnable implements Runnable {
    final SuccessTaskListener listener;
    final Task task;

    @Override
    public final void run() {
        Task then;
        try {
            // getResult sorts the outcomes. A failed source throws RuntimeExecutionException and a
            // canceled one throws CancellationException, so a source that did not succeed reaches
            // onFailure or onCanceled and the continuation never runs.
            then = SuccessTaskListener.getSuccessContinuation(this.listener).then(this.task.getResult());
        } catch (RuntimeExecutionException e) {
            if (e.getCause() instanceof Exception) {
                this.listener.onFailure((Exception) e.getCause());
            } else {
                this.listener.onFailure(e);
            }
            return;
        } catch (CancellationException e) {
            this.listener.onCanceled();
            return;
        } catch (Exception e) {
            this.listener.onFailure(e);
            return;
        }
        // A null return fails the derived task with a NullPointerException instead of breaking on
        // the listener calls below.
        if (then == null) {
            this.listener.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        // The direct executor forwards the returned task's outcome on whichever thread completes
        // that task, with no extra hop.
        then.addOnSuccessListener(TaskExecutors.directExecutor, this.listener);
        then.addOnFailureListener(TaskExecutors.directExecutor, this.listener);
        then.addOnCanceledListener(TaskExecutors.directExecutor, this.listener);
    }

    SuccessTaskRunnable(SuccessTaskListener listener, Task task) {
        this.listener = listener;
        this.task = task;
    }
}
