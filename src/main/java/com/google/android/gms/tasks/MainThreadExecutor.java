/*
 * Executor that hands each runnable to a handler bound to the main looper. execute returns at
 * once, and the runnable runs later on the main thread.
 */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import ipc.base.CallbackHandler;

import java.util.concurrent.Executor;

/**
 * Posts runnables to the main looper.
 */
final class MainThreadExecutor implements Executor {

    private final Handler handler;

    public MainThreadExecutor() {
        handler = new CallbackHandler(Looper.getMainLooper());
    }
    @Override
    public final void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
