/*
 * Wraps a BasePendingResult; at finalization it passes BasePendingResult.OooO0oO of that result to
 * BasePendingResult.OooO0oo, then runs the normal finalize.
 */
package com.google.android.gms.common.api.internal;

final class o0O0ooO {
    final BasePendingResult OooO00o;

    o0O0ooO(BasePendingResult pendingResult, o00O0000 ignored) {
        this.OooO00o = pendingResult;
    }

    @Override
    protected final void finalize() throws Throwable {
        BasePendingResult.OooO0oo(BasePendingResult.OooO0oO(this.OooO00o));
        super.finalize();
    }
}
