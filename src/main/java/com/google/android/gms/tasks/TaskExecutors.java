package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public final class TaskExecutors {
  
    /**
     * This is the default for the overloads that take no executor.
     */
    public static final Executor mainThreadExecutor = new MainThreadExecutor();

    // Runs tasks on the calling thread.
    static final Executor directExecutor = new DirectExecutor();
}
