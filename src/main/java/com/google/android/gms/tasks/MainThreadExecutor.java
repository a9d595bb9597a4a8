package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import OooO0OO.OooO0OO.OooO00o.OooO00o.OooO0O0.OooO0Oo.OooOO0_2;

import java.util.concurrent.Executor;

/**
 * Posts runnables to the main looper.
 */
final class MainThreadExecutor implements Executor {

    private final Handler handler;

    public MainThreadExecutor() {
        handler = new OooOO0_2(Looper.getMainLooper());
    }
    @Override
    public final void execute(Runnable runnable) {
        // Posts to a handler bound to the main looper; the boolean that post returns is ignored.
        handler.post(runnable);
    }
}
