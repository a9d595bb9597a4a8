/*
 * Executor that runs each runnable synchronously on the calling thread, before execute returns.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

final class DirectExecutor implements Executor {
    DirectExecutor() {
    }

    @Override
    public final void execute(Runnable runnable) {
        runnable.run();
    }
}
