/*
 * Holds the handlers registered on one task and runs each of them once the task completes.
 * Handlers are added under a lock, and drain removes and runs them one at a time. A handler
 * enqueued while another thread is draining is picked up by that thread's loop.
 */
package com.google.android.gms.tasks;

import java.util.ArrayDeque;
import java.util.Queue;

final class CompletionQueue<TResult> {
    /**
     * Created lazily, so a null queue means no handler was ever enqueued and drain returns at
     * once.
     */
    private Queue<CompletionHandler<TResult>> queue; 
    /**
     * True while some thread is inside the drain loop. It is guarded by lock.
     */
    private boolean running; 

    private final Object lock = new Object();

    public final void enqueue(CompletionHandler<TResult> completionHandler) {
        synchronized (this.lock) {
            if (this.queue == null) {
                this.queue = new ArrayDeque<>();
            }
            this.queue.add(completionHandler);
        }
    }

    // Only one caller drains at a time; handlers run outside the lock.
    public final void drain(Task<TResult> task) {
        synchronized (this.lock) {
            if (this.queue == null || this.running) {
                return;
            }
            this.running = true;
        }
        while (true) {
            CompletionHandler<TResult> completionHandler;
            synchronized (this.lock) {
                completionHandler = this.queue.poll();
                if (completionHandler == null) {
                    // Cleared under the same lock as the empty check. A handler enqueued after
                    // this point therefore runs on the next drain call and is not lost.
                    this.running = false;
                    return;
                }
            }
            completionHandler.handle(task);
        }

    }
}
