/*
 * Wraps one of two signal sources behind the w5 interface and builds it once, either on the
 * constructing thread or on a background executor. The constructor reads boolean flags through
 * o0OO00O and picks a starting mode, 1 or 2. run() then creates a z5 for mode 1 or a t5 for mode 2
 * and stores it in an AtomicReference, falling back to z5 when t5 creation throws, or when a flag
 * is set and the t5's OooOOo() is false. Each w5 call reaches the source for the current mode
 * through OooOOO(). Touch and int-triple events that arrive before that source exists are queued
 * and replayed in order. Most string-returning methods, and OooO0O0, first block on a one-shot
 * latch that run() releases in its finally block.
 */
package com.google.android.gms.ads.internal;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.internal.client.o0OO00O;
import com.google.android.gms.ads.internal.client.o0ooOOo;
import com.google.android.gms.ads.internal.util.oo0O;
import com.google.android.gms.internal.ads.ch;
import com.google.android.gms.internal.ads.i40;
import com.google.android.gms.internal.ads.iq2;
import com.google.android.gms.internal.ads.qo2;
import com.google.android.gms.internal.ads.t5;
import com.google.android.gms.internal.ads.tp2;
import com.google.android.gms.internal.ads.u40;
import com.google.android.gms.internal.ads.ug;
import com.google.android.gms.internal.ads.w5;
import com.google.android.gms.internal.ads.z30;
import com.google.android.gms.internal.ads.z5;
import com.google.android.gms.internal.ads.zzcag;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

public final class OooOOO implements Runnable, w5 {
    /**
     * Context used by run(), OooOOOo() and OooOO0O(). run() sets it to null in its finally block,
     * so it is only valid until initialization ends.
     */
    private Context OooOo0o;
    /**
     * Result of OooOO0O(). It is computed in the constructor or in run(), depending on a flag, and
     * OooOOO0() reads it.
     */
    protected boolean OooOOo;
    /**
     * Same info object as OooOoO, but cleared to null once run() finishes.
     */
    private zzcag OooOoO0;
    /**
     * Final copies of the info and context, kept so the background task started by run() can still
     * read them after the non-final copies are cleared.
     */
    private final zzcag OooOoO;
    private final qo2 OooOo0O;
    private final boolean OooOoOO;
    private final boolean OooOOoo;
    private final boolean OooOo00;
    private final Context OooOo;
    /**
     * Cached thread pool, shared with qo2 and used for the background t5 build in run().
     */
    private final Executor OooOo0;
    /**
     * Counted down exactly once, in run()'s finally block; OooOO0o() blocks callers until then.
     */
    final CountDownLatch OooOoo0;
    // Events recorded before a signal source is available; replayed once one is.
    private final List OooOOOO = new Vector();
    /**
     * Requested mode, 1 or 2. run() lowers it to 1 when the t5 source cannot be used.
     */
    private int OooOoo;
    /**
     * Holds the z5 source used in mode 1; it is null until OooOOOo() runs.
     */
    private final AtomicReference OooOOOo = new AtomicReference();
    /**
     * Holds the t5 source used in mode 2; it is null until run() creates it.
     */
    private final AtomicReference OooOOo0 = new AtomicReference();

    public OooOOO(Context context, zzcag info) {
        this.OooOoo0 = new CountDownLatch(1);
        this.OooOo0o = context;
        this.OooOo = context;
        this.OooOoO0 = info;
        this.OooOoO = info;
        this.OooOo0 = Executors.newCachedThreadPool();
        ug booleanFlag = ch.o000o0oo;
        this.OooOoOO = ((Boolean) o0OO00O.OooO0OO().OooO0O0(booleanFlag)).booleanValue();
        this.OooOo0O = qo2.OooO00o(this.OooOo0o, this.OooOo0, this.OooOoOO);
        ug booleanFlag2 = ch.o000o0Oo;
        this.OooOOoo = ((Boolean) o0OO00O.OooO0OO().OooO0O0(booleanFlag2)).booleanValue();
        ug booleanFlag3 = ch.o000oOoo;
        this.OooOo00 = ((Boolean) o0OO00O.OooO0OO().OooO0O0(booleanFlag3)).booleanValue();
        ug booleanFlag4 = ch.o000o0oO;
        // A true flag requests mode 2 (t5), otherwise mode 1 (z5).
        if (((Boolean) o0OO00O.OooO0OO().OooO0O0(booleanFlag4)).booleanValue()) {
            this.OooOoo = 2;
        } else {
            this.OooOoo = 1;
        }
        ug booleanFlag5 = ch.o00O0ooo;
        // With this flag off, OooOOo is computed here on the constructing thread; with it on,
        // run() computes it instead.
        if (!((Boolean) o0OO00O.OooO0OO().OooO0O0(booleanFlag5)).booleanValue()) {
            this.OooOOo = OooOO0O();
        }
        ug booleanFlag6 = ch.o00O0o0o;
        // With this flag on, the whole build runs on u40.OooO00o and the constructor returns at
        // once, leaving callers that need results to wait on the latch.
        if (((Boolean) o0OO00O.OooO0OO().OooO0O0(booleanFlag6)).booleanValue()) {
            u40.OooO00o.execute(this);
            return;
        }
        o0ooOOo.OooO0O0();
        // z30.OooOo0o() chooses between the same executor and a synchronous run(). When run() is
        // called here, the latch is already released by the time the constructor returns.
        if (z30.OooOo0o()) {
            u40.OooO00o.execute(this);
        } else {
            run();
        }
    }

    private final w5 OooOOO() {
        // Uses the effective mode from OooOOO0() rather than OooOoo, so mode 1 is forced while
        // OooOOoo is set and OooOOo is false. Returns null if the chosen source is not built yet.
        if (OooOOO0() == 2) {
            return (w5) this.OooOOo0.get();
        }
        return (w5) this.OooOOOo.get();
    }

    /**
     * Replays queued events into the current source in arrival order. One-element entries go to
     * OooO0o, three-element entries go to OooO0Oo, and entries of any other length are dropped.
     * The queue is cleared only when a source exists.
     */
    private final void OooOOOO() {
        w5 activeSignals = OooOOO();
        if (!this.OooOOOO.isEmpty() && activeSignals != null) {
            for (Object[] eventArgs : (List<Object[]>) this.OooOOOO) {
                int length = eventArgs.length;
                if (length == 1) {
                    activeSignals.OooO0o((MotionEvent) eventArgs[0]);
                } else if (length == 3) {
                    activeSignals.OooO0Oo(((Integer) eventArgs[0]).intValue(), ((Integer) eventArgs[1]).intValue(), ((Integer) eventArgs[2]).intValue());
                }
            }
            this.OooOOOO.clear();
        }
    }

    private final void OooOOOo(boolean flag) {
        // Must run while OooOo0o and OooOoO0 are still set, that is, inside run() before its
        // finally block. The current OooOoo is passed in, so after a fallback it is 1.
        z5 localSignals = z5.OooOoO0(this.OooOoO0.OooOOOO, OooOOo0(this.OooOo0o), flag, this.OooOoo);
        this.OooOOOo.set(localSignals);
    }

    private static final Context OooOOo0(Context context) {
        Context applicationContext = context.getApplicationContext();
        // Falls back to the given context when getApplicationContext() returns null.
        return applicationContext == null ? context : applicationContext;
    }

    @Override // com.google.android.gms.internal.ads.w5
    public final void OooO00o(View view) {
        // Does not wait for initialization, so a view passed before a source exists is dropped
        // rather than queued.
        w5 activeSignals = OooOOO();
        if (activeSignals != null) {
            activeSignals.OooO00o(view);
        }
    }

    @Override // com.google.android.gms.internal.ads.w5
    public final void OooO0O0(StackTraceElement[] stackTrace) {
        // Blocks until run() finishes; if the thread is interrupted, the stack trace is discarded.
        if (!OooOO0o()) {
            return;
        }
        w5 activeSignals = OooOOO();
        if (activeSignals != null) {
            activeSignals.OooO0O0(stackTrace);
        }
    }

    @Override // com.google.android.gms.internal.ads.w5
    public final String OooO0OO(Context context) {
        String signals;
        if (!OooOO0o()) {
            return "";
        }
        w5 activeSignals = OooOOO();
        if (activeSignals != null) {
            // Flushes queued events first, so the source sees them before it produces signals.
            OooOOOO();
            signals = activeSignals.OooO0OO(OooOOo0(context));
        } else {
            signals = "";
        }
        return signals;
    }

    @Override // com.google.android.gms.internal.ads.w5
    public final void OooO0Oo(int first, int second, int third) {
        // Never blocks. With no source yet, the three ints are boxed and queued; with a source,
        // older queued events are replayed first to keep their order.
        w5 activeSignals = OooOOO();
        if (activeSignals != null) {
            OooOOOO();
            activeSignals.OooO0Oo(first, second, third);
        } else {
            this.OooOOOO.add(new Object[]{Integer.valueOf(first), Integer.valueOf(second), Integer.valueOf(third)});
        }
    }

    @Override // com.google.android.gms.internal.ads.w5
    public final void OooO0o(MotionEvent motionEvent) {
        // Follows the same queue-or-forward rule as OooO0Oo, storing the event as a one-element
        // array.
        w5 activeSignals = OooOOO();
        if (activeSignals != null) {
            OooOOOO();
            activeSignals.OooO0o(motionEvent);
        } else {
            this.OooOOOO.add(new Object[]{motionEvent});
        }
    }

    @Override // com.google.android.gms.internal.ads.w5
    public final String OooO0o0(Context context, String text, View view, Activity activity) {
        String signalsWithActivity;
        if (!OooOO0o()) {
            return "";
        }
        w5 activeSignals = OooOOO();
        ug booleanFlag = ch.o0OOoO0o;
        // The o00Ooo/oo0O call passes 4 and happens before the null check, so it runs even when no
        // source exists.
        if (((Boolean) o0OO00O.OooO0OO().OooO0O0(booleanFlag)).booleanValue()) {
            o00Ooo.OooOOo();
            oo0O.OooO0oO(view, 4, null);
        }
        if (activeSignals != null) {
            OooOOOO();
            signalsWithActivity = activeSignals.OooO0o0(OooOOo0(context), text, view, activity);
        } else {
            signalsWithActivity = "";
        }
        return signalsWithActivity;
    }

    @Override // com.google.android.gms.internal.ads.w5
    public final String OooO0oO(Context context, View view, Activity activity) {
        String signalsForView;
        ug booleanFlag = ch.o0OOoO0O;
        // With this flag off, the method skips the latch and uses whatever source exists now,
        // possibly none. Unlike OooO0o0, it neither replays queued events nor converts the context
        // to the application context.
        if (!((Boolean) o0OO00O.OooO0OO().OooO0O0(booleanFlag)).booleanValue()) {
            w5 activeSignals = OooOOO();
            ug booleanFlag2 = ch.o0OOoO0o;
            if (((Boolean) o0OO00O.OooO0OO().OooO0O0(booleanFlag2)).booleanValue()) {
                o00Ooo.OooOOo();
                oo0O.OooO0oO(view, 2, null);
            }
            if (activeSignals != null) {
                return activeSignals.OooO0oO(context, view, activity);
            }
            return "";
        }
        // With the flag on, it waits for initialization like the other signal methods.
        if (!OooOO0o()) {
            return "";
        }
        w5 activeSignals2 = OooOOO();
        ug booleanFlag3 = ch.o0OOoO0o;
        if (((Boolean) o0OO00O.OooO0OO().OooO0O0(booleanFlag3)).booleanValue()) {
            o00Ooo.OooOOo();
            oo0O.OooO0oO(view, 2, null);
        }
        if (activeSignals2 != null) {
            signalsForView = activeSignals2.OooO0oO(context, view, activity);
        } else {
            signalsForView = "";
        }
        return signalsForView;
    }

    @Override // com.google.android.gms.internal.ads.w5
    public final String OooO0oo(Context context, String text, View view) {
        // Same as OooO0o0, with a null activity.
        return OooO0o0(context, text, view, null);
    }

    protected final boolean OooOO0O() {
        // Builds an iq2 from the context, a tp2 tied to qo2, a callback holding this object, and a
        // flag, then returns what its OooO0Oo(1) reports. It needs OooOo0o, so it only works
        // before run() clears that field.
        iq2 initializer = new iq2(this.OooOo0o, tp2.OooO0O0(this.OooOo0o, this.OooOo0O), new OooOOO0_2(this), ((Boolean) o0OO00O.OooO0OO().OooO0O0(ch.o000o0o0)).booleanValue());
        if (initializer.OooO0Oo(1)) {
            return true;
        }
        return false;
    }

    public final boolean OooOO0o() {
        try {
            // Waits for the latch count to reach zero. If the thread is interrupted, it logs and
            // returns false.
            this.OooOoo0.await();
            return true;
        } catch (InterruptedException e) {
            i40.OooO0oo("Interrupted during GADSignals creation.", e);
            return false;
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean flag;
        try {
            ug booleanFlag = ch.o00O0ooo;
            if (((Boolean) o0OO00O.OooO0OO().OooO0O0(booleanFlag)).booleanValue()) {
                this.OooOOo = OooOO0O();
            }
            boolean configFlag = this.OooOoO0.OooOOo;
            ug booleanFlag2 = ch.o0000O0O;
            // The flag is true only when the info's OooOOo is true and flag o0000O0O is off. For
            // example, info true with the flag off gives true, and any other mix gives false.
            if (!((Boolean) o0OO00O.OooO0OO().OooO0O0(booleanFlag2)).booleanValue() && configFlag) {
                flag = true;
            } else {
                flag = false;
            }
            // Effective mode 1 builds a z5 now. If OooOoo is still 2, OooOOO0() forced mode 1
            // because OooOOo is false, so a t5 is also built in the background but never stored.
            if (OooOOO0() == 1) {
                OooOOOo(flag);
                if (this.OooOoo == 2) {
                    final boolean capturedFlag = flag;
                    this.OooOo0.execute(new Runnable() {
                        @Override // java.lang.Runnable
                        public final void run() {
                            // Reads the final OooOo and OooOoO copies, because the finally block
                            // below may clear the others before this task runs. A
                            // NullPointerException is reported to qo2 with code 2027 and the
                            // elapsed milliseconds.
                            long currentTimeMillis = System.currentTimeMillis();
                            try {
                                Context appContext = OooOOo0(OooOOO.this.OooOo);
                                t5.OooO(OooOOO.this.OooOoO.OooOOOO, appContext, capturedFlag, OooOOO.this.OooOoOO).OooOOOo();
                            } catch (NullPointerException e) {
                                OooOOO.OooO(OooOOO.this).OooO0OO(2027, System.currentTimeMillis() - currentTimeMillis, e);
                            }
                        }
                    });
                    return;
                }
                return;
            }
            // Mode 2 builds a t5 and stores it; the start time feeds the failure report.
            long currentTimeMillis = System.currentTimeMillis();
            try {
                Context appContext = OooOOo0(this.OooOo0o);
                t5 remoteSignals = t5.OooO(this.OooOoO0.OooOOOO, appContext, flag, this.OooOoOO);
                this.OooOOo0.set(remoteSignals);
                // If OooOo00 is set and remoteSignals.OooOOo() is false, the code switches to mode
                // 1 and builds a z5. The t5 stays in OooOOo0, but OooOOO() no longer selects it.
                if (this.OooOo00 && !remoteSignals.OooOOo()) {
                    this.OooOoo = 1;
                    OooOOOo(flag);
                }
            } catch (NullPointerException e) {
                // On a NullPointerException, falls back to mode 1 with a z5 and reports code 2031
                // with the elapsed time.
                this.OooOoo = 1;
                OooOOOo(flag);
                this.OooOo0O.OooO0OO(2031, System.currentTimeMillis() - currentTimeMillis, e);
            }
        } finally {
            // Always releases waiting callers, even after a failure, then drops the context and
            // info references.
            this.OooOoo0.countDown();
            this.OooOo0o = null;
            this.OooOoO0 = null;
        }
    }

    /**
     * Accessor that the background task in run() uses to reach qo2.
     */
    static qo2 OooO(OooOOO collector) {
        return collector.OooOo0O;
    }

    protected final int OooOOO0() {
        // For example, OooOOoo true and OooOOo false give 1 whatever OooOoo holds; otherwise
        // OooOoo, 1 or 2, is returned.
        if (this.OooOOoo && !this.OooOOo) {
            return 1;
        }
        return this.OooOoo;
    }
}
