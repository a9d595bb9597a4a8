/*
 * Runs as a named worker thread for the o0o0000 scheduler: it first takes a permit from that
 * executor's semaphore, then drains tasks from a shared blocking queue, running each at background
 * priority unless the task is high priority. When the queue is empty it idles on its own lock for
 * up to 30 seconds. It exits only if the queue is still empty under the executor's lock, returning
 * the permit and clearing the executor's reference to itself.
 */
package com.google.android.gms.measurement.internal;

import android.os.Process;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.BlockingQueue;

final class o0OOo000 extends Thread {
    /**
     * Set once the permit has been released, so the normal exit and the finally block together
     * release it only once.
     */
    private boolean OooOOo0 = false;
    /**
     * Private monitor used only for the idle wait and for the wake-up in OooO00o.
     */
    private final Object OooOOOO;
    private final BlockingQueue OooOOOo;
    final o0o0000 OooOOo;

    public o0OOo000(o0o0000 executor, String s, BlockingQueue blockingQueue) {
        super();
        OooOOo = executor;
        Preconditions.checkNotNull(s);
        Preconditions.checkNotNull(blockingQueue);
        OooOOOO = new Object();
        OooOOOo = blockingQueue;
        setName(s);
    }

    // Releases the permit once and detaches this thread from the executor.
    private final void OooO0O0() {
        synchronized (o0o0000.OooOOOO(OooOOo)) {
            if (!OooOOo0) {
                o0o0000.OooOOoo(OooOOo).release();
                o0o0000.OooOOOO(OooOOo).notifyAll();
                o0o0000 executor = OooOOo;
                // The thread may sit in either of the executor's two slots; only the slot that
                // holds this thread is cleared.
                if (this == o0o0000.OooOOO(executor)) {
                    o0o0000.OooOo0O(executor, null);
                } else if (this == o0o0000.OooOOO0(executor)) {
                    o0o0000.OooOo0(executor, null);
                } else {
                    executor.OooO00o.OooO00o().OooOOOo().OooO00o("Current scheduler thread is neither worker nor network");
                }
                OooOOo0 = true;
            }
        }
    }

    private final void OooO0OO(InterruptedException e) {
        OooOOo.OooO00o.OooO00o().OooOo0().OooO0O0(String.valueOf(getName()).concat(" was interrupted"), e);
    }

    /**
     * Wakes the thread if it is in the 30-second idle wait, so it rechecks the queue at once.
     */
    public final void OooO00o() {
        synchronized (OooOOOO) {
            OooOOOO.notifyAll();
        }
    }

    @Override
    public final void run() {
        int i = 0;
        // Wait for a permit before processing tasks.
        while (i == 0) {
            try {
                o0o0000.OooOOoo(OooOOo).acquire();
                i = 1;
            } catch (InterruptedException e) {
                OooO0OO(e);
            }
        }
        try {
            int threadPriority = Process.getThreadPriority(Process.myTid());
            while (true) {
                PrioritizedTask task = (PrioritizedTask) OooOOOo.poll();
                if (task != null) {
                    // Priority 10 is Android's background level; high-priority tasks keep the
                    // priority the thread had when it started.
                    Process.setThreadPriority(true != task.highPriority ? 10 : threadPriority);
                    task.run();
                    continue;
                }
                synchronized (OooOOOO) {
                    if (OooOOOo.peek() == null) {
                        o0o0000.OooOoOO(OooOOo);
                        try {
                            OooOOOO.wait(30000);
                        } catch (InterruptedException e) {
                            OooO0OO(e);
                        }
                    }
                }
                Object o;
                o = o0o0000.OooOOOO(OooOOo);
                synchronized (o) {
                    // Rechecked under the executor's lock, the same lock OooO0O0 takes, so the
                    // empty check and the detach happen as one step with respect to that lock.
                    if (OooOOOo.peek() == null) {
                        OooO0O0();
                        return;
                    }
                }
            }
        } finally {
            // Also runs when a task throws, so the permit is still returned; the flag stops a
            // second release after the normal return.
            OooO0O0();
        }
    }
}
