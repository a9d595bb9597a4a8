/*
 * Runs a Callable and records how it ends on a TaskImpl. A returned value becomes the task's
 * result, and a thrown Exception becomes its failure.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Callable;

@SuppressWarnings("rawtypes")
final class CallableRunnable implements Runnable {
    final TaskImpl task;
    final Callable callable;

    @Override
    public final void run() {
        try {
            task.setResult(callable.call());
        } catch (Exception e) {
            task.setException(e);
        } catch (Throwable e) {
            task.setException(new RuntimeException(e));
        }
    }

    CallableRunnable(TaskImpl task, Callable callable) {
        this.task = task;
        this.callable = callable;
    }
}
