/*
 * Holds the state of a bisecting position search: a target, a time and position window, a margin
 * and the current guess OooO0oo. Each bound update through OooO0oO or OooO0oo narrows the window
 * and recomputes the guess, so callers read OooO0oo after every update.
 */
package com.google.android.gms.internal.ads;

public final class OooOo {
    final long OooO00o;
    private long OooO0o0;
    long OooO0oO;
    private long OooO0Oo;
    long OooO0o;
    long OooO0oo;
    final long OooO0O0;
    private final long OooO0OO;

    protected OooOo(long totalSize, long target, long minGap, long highTime, long lowPosition, long highPosition, long margin) {
        this.OooO00o = totalSize;
        this.OooO0O0 = target;
        this.OooO0Oo = 0L;
        this.OooO0o0 = highTime;
        this.OooO0o = lowPosition;
        this.OooO0oO = highPosition;
        this.OooO0OO = margin;
        // The low time bound starts at zero, so the first guess uses the window from 0 to
        // highTime.
        this.OooO0oo = OooO0o(target, 0L, highTime, lowPosition, highPosition, margin);
    }

    private final void OooO() {
        this.OooO0oo = OooO0o(this.OooO0O0, this.OooO0Oo, this.OooO0o0, this.OooO0o, this.OooO0oO, this.OooO0OO);
    }

    // Linear interpolation between the bounds, backed off by the margin and a twentieth of the offset.
    protected static long OooO0o(long target, long lowTime, long highTime, long lowPosition, long highPosition, long epsilon) {
        // When either window spans one unit or less, no interpolation is done and lowPosition
        // comes back unchanged.
        if (lowPosition + 1L < highPosition && lowTime + 1L < highTime) {
            long offset = (long) ((target - lowTime) * ((float) (highPosition - lowPosition) / (highTime - lowTime)));
            // Example: target 500, times 0..1000, positions 0..10000 and epsilon 100 give offset
            // 5000, then 5000-100-250=4650, clamped into [lowPosition, highPosition-1].
            lowPosition = Math.max(lowPosition, Math.min(lowPosition + offset - epsilon - offset / 20L, highPosition - 1L));
        }
        return lowPosition;
    }

    static void OooO0oO(OooOo seeker, long highTime, long highPosition) {
        seeker.OooO0o0 = highTime;
        seeker.OooO0oO = highPosition;
        seeker.OooO();
    }

    static void OooO0oo(OooOo seeker, long lowTime, long lowPosition) {
        seeker.OooO0Oo = lowTime;
        seeker.OooO0o = lowPosition;
        seeker.OooO();
    }
}
