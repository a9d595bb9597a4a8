/*
 * Abstract base for a task: subclasses supply OooO00o, and OooO0O0 submits a runnable built around
 * this instance through u40.OooO00o.o00oO0O, returning its future.
 */
package com.google.android.gms.ads.internal.util;

import com.google.android.gms.internal.ads.u40;

import shared.concurrent.tasks.futures.api.TaskFuture;

public abstract class o0O0O00 {
  private final Runnable OooO00o = new OooO00o_2(this);
  
  /**
   * Volatile, so a thread set by OooO0OO is visible to other threads reading this field.
   */
  private volatile Thread OooO0O0;
  
  public abstract void OooO00o();
  
  public TaskFuture OooO0O0() {
    return u40.OooO00o.o00oO0O(this.OooO00o);
  }
  
  // Records the thread that runs this task.
  static void OooO0OO(o0O0O00 task, Thread thread) {
    task.OooO0O0 = thread;
  }
}
