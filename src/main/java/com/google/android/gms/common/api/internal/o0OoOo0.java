package com.google.android.gms.common.api.internal;

final class o0OoOo0 implements com.google.android.gms.tasks.OooO0o_2 {
    final o00O0O OooO0O0;
    final com.google.android.gms.tasks.OooOOOO OooO00o;

    o0OoOo0(o00O0O pendingResultManager, com.google.android.gms.tasks.OooOOOO taskCompletionSource) {
        this.OooO0O0 = pendingResultManager;
        this.OooO00o = taskCompletionSource;
    }

    /**
     * After the task completes, its completion source is removed from the o00O0O collection, so
     * only unfinished tasks remain in it.
     */
    @Override
    public final void OooO00o(com.google.android.gms.tasks.OooOOO completedTask) {
        o00O0O.OooO00o(this.OooO0O0).remove(this.OooO00o);
    }
}
