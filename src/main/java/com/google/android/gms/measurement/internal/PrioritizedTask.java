/*
 * Wraps a Runnable or Callable as a FutureTask that carries a priority flag and a sequence index
 * taken from the executor's shared counter. Tasks compare by priority first and then by that
 * index, which gives creation order. A failure recorded through setException is logged under the
 * task's name first.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

final class PrioritizedTask extends FutureTask implements Comparable {
    private final long index;
    final boolean highPriority;
    private final String taskName;
    final MeasurementExecutor executor;

    PrioritizedTask(MeasurementExecutor measurementExecutor, Runnable runnable, boolean highPriority, String taskName) {
        // A Runnable gives no value, so the future completes with a null result.
        super(runnable, null);
        this.executor = measurementExecutor;
        Preconditions.checkNotEmpty(taskName);
        // The counter is shared by every task, so each construction takes the next index, which
        // breaks ties between tasks of equal priority.
        long andIncrement = MeasurementExecutor.getTaskCounter().getAndIncrement();
        this.index = andIncrement;
        this.taskName = taskName;
        this.highPriority = highPriority;
        // The index equal to Long.MAX_VALUE is the last one before getAndIncrement wraps to
        // negative values, so this point is logged as an error.
        if (andIncrement == Long.MAX_VALUE) {
            measurementExecutor.measurement.getLogger().error().log("Tasks index overflow");
        }
    }

    // High-priority tasks come first, then tasks in creation order.
    @Override // java.lang.Comparable
    public final int compareTo(Object other) {
        PrioritizedTask prioritizedTask = (PrioritizedTask) other;
        boolean ownPriority = this.highPriority;
        if (ownPriority != prioritizedTask.highPriority) {
            return ownPriority ? -1 : 1;
        }
        long ownIndex = this.index;
        long otherIndex = prioritizedTask.index;
        if (ownIndex < otherIndex) {
            return -1;
        }
        // Reaching here means ownIndex is not below otherIndex, so this branch holds only when
        // they are equal, e.g. 5 and 5, which returns 0 with a warning.
        if (ownIndex <= otherIndex) {
            this.executor.measurement.getLogger().warning().logWithValue("Two tasks share the same index. index", Long.valueOf(this.index));
            return 0;
        }
        return 1;
    }

    @Override // java.util.concurrent.FutureTask
    protected final void setException(Throwable throwable) {
        // The error is logged before the future stores it, so it is visible even if no caller ever
        // calls get().
        this.executor.measurement.getLogger().error().logWithValue(this.taskName, throwable);
        super.setException(throwable);
    }

    PrioritizedTask(MeasurementExecutor measurementExecutor, Callable callable, boolean highPriority, String taskName) {
        super(callable);
        this.executor = measurementExecutor;
        Preconditions.checkNotEmpty("Task exception on worker thread");
        long andIncrement = MeasurementExecutor.getTaskCounter().getAndIncrement();
        this.index = andIncrement;
        this.taskName = "Task exception on worker thread";
        this.highPriority = highPriority;
        if (andIncrement == Long.MAX_VALUE) {
            measurementExecutor.measurement.getLogger().error().log("Tasks index overflow");
        }
    }
}
