/*
 * Thread factory that lets the default factory from Executors build each thread, then renames it.
 */
package com.google.android.gms.internal.measurement;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/** Default threads, renamed so they can be told apart. */
final class o00OOO00 implements ThreadFactory {
    private final ThreadFactory OooOOOO;

    o00OOO00(o0OoOoOo measurement) {
        super();
        this.OooOOOO = Executors.defaultThreadFactory();
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = this.OooOOOO.newThread(runnable);
        // Every thread from this factory gets this same fixed name.
        thread.setName("ScionFrontendApi");
        return thread;
    }
}
