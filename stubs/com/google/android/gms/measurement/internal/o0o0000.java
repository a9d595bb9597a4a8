// Stand-in for the measurement SDK's scheduler (play-services-measurement), not served here: the
// stand-in keeps no worker threads of its own, so the components' thread checks have nothing to
// check and return. It holds what a worker thread takes from it: the lock, the thread permits
// and the worker and network thread slots.
package com.google.android.gms.measurement.internal;

import java.util.concurrent.Semaphore;

final class o0o0000 {
    final ooo0Oo0 OooO00o;
    private final Object lock = new Object();
    private final Semaphore permits = new Semaphore(2);
    private o0OOo000 workerThread;
    private o0OOo000 networkThread;

    o0o0000(ooo0Oo0 service) {
        this.OooO00o = service;
    }

    final void OooO0o() {
    }

    final void OooO0o0() {
    }

    /** A task for the worker runs at once on the caller's thread. */
    final void OooOoO0(Runnable task) {
        task.run();
    }

    static Object OooOOOO(o0o0000 scheduler) {
        return scheduler.lock;
    }

    static Semaphore OooOOoo(o0o0000 scheduler) {
        return scheduler.permits;
    }

    static o0OOo000 OooOOO(o0o0000 scheduler) {
        return scheduler.workerThread;
    }

    static o0OOo000 OooOOO0(o0o0000 scheduler) {
        return scheduler.networkThread;
    }

    static void OooOo0O(o0o0000 scheduler, o0OOo000 thread) {
        scheduler.workerThread = thread;
    }

    static void OooOo0(o0o0000 scheduler, o0OOo000 thread) {
        scheduler.networkThread = thread;
    }

    /** A worker found its queue empty and is about to wait: the stand-in has nothing to note. */
    static void OooOoOO(o0o0000 scheduler) {
    }
}
