/*
 * Schedules one Runnable to run after a delay on a handler bound to the main looper. Whether a run
 * is pending is tracked by the clock time at which the post was requested, with zero meaning
 * nothing is pending.
 */
package com.google.android.gms.measurement.internal;

import android.os.Handler;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.o000O0O0;

abstract class o0OoOo0 {
    private static volatile Handler OooO00o;
    /**
     * Clock time taken when the post was requested; 0 means no post is pending.
     */
    private volatile long OooO0Oo;
    private final oO00O0o OooO0O0;
    private final Runnable OooO0OO;

    o0OoOo0(oO00O0o measurementDependencies) {
        Preconditions.checkNotNull(measurementDependencies);
        this.OooO0O0 = measurementDependencies;
        this.OooO0OO = new o000oOoO(this, measurementDependencies);
    }

    // Lazily creates the handler shared by all instances, bound to the main looper.
    private final Handler OooO0o() {
        // Double-checked locking: the volatile field lets later calls skip the lock once the
        // handler exists.
        if (OooO00o != null) {
            return OooO00o;
        }
        synchronized (o0OoOo0.class) {
            if (OooO00o == null) {
                OooO00o = new o000O0O0(this.OooO0O0.OooO0O0().getMainLooper());
            }
            return OooO00o;
        }
    }

    final void OooO0O0() {
        this.OooO0Oo = 0;
        OooO0o().removeCallbacks(this.OooO0OO);
    }

    public abstract void OooO0OO();

    public final void OooO0Oo(long time) {
        // Any earlier post is cancelled first, so each instance has at most one pending post.
        OooO0O0();
        // A negative delay only cancels: OooO0Oo(-1) leaves nothing scheduled, while OooO0Oo(0)
        // posts to run as soon as the handler gets to it.
        if (time >= 0) {
            this.OooO0Oo = this.OooO0O0.OooO0OO().OooO00o();
            if (!OooO0o().postDelayed(this.OooO0OO, time)) {
                this.OooO0O0.OooO00o().OooOOOo().OooO0O0("Failed to schedule delayed post. time", time);
            }
        }
    }

    /**
     * Clears the pending marker without removing callbacks; the time argument is not used.
     */
    static void OooO00o(o0OoOo0 handlerTask, long time) {
        handlerTask.OooO0Oo = 0;
    }

    public final boolean OooO0o0() {
        return this.OooO0Oo != 0;
    }
}
