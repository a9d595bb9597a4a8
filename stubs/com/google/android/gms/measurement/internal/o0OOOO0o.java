// Stand-in for the measurement SDK's queued scheduler task (play-services-measurement), not served
// here: a task and whether it keeps the worker thread's priority.
package com.google.android.gms.measurement.internal;

final class o0OOOO0o implements Runnable {
    private final Runnable task;
    final boolean OooOOOo;

    o0OOOO0o(Runnable task, boolean keepsPriority) {
        this.task = task;
        this.OooOOOo = keepsPriority;
    }

    @Override
    public final void run() {
        task.run();
    }
}
