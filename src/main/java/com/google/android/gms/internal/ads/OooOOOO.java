/*
 * Seek map with a duration fixed at construction that answers each seek with a single point. The
 * requested time is mapped through Oooo000, then passed to OooOo.OooO0o with a low time of zero
 * and the stored bounds and margin to estimate a byte position. The static accessors expose the
 * stored positions, high time and margin to other code.
 */
package com.google.android.gms.internal.ads;

public final class OooOOOO implements o000OOo0 {
    private final Oooo000 OooO00o;
    private final long OooO0O0;
    private final long OooO0OO;
    private final long OooO0Oo;
    private final long OooO0o0;
    private final long OooO0o;

    public OooOOOO(Oooo000 timeMapper, long durationUs, long discardPaddingUs, long highTime, long lowPosition, long highPosition, long margin) {
        this.OooO00o = timeMapper;
        this.OooO0O0 = durationUs;
        this.OooO0OO = highTime;
        this.OooO0Oo = lowPosition;
        this.OooO0o0 = highPosition;
        this.OooO0o = margin;
    }

    static long OooO(OooOOOO seekMap) {
        return seekMap.OooO0Oo;
    }

    static long OooO00o(OooOOOO seekMap) {
        return seekMap.OooO0o;
    }

    static long OooO0o0(OooOOOO seekMap) {
        return seekMap.OooO0o0;
    }

    static long OooO0oO(OooOOOO seekMap) {
        return seekMap.OooO0OO;
    }

    @Override
    public final boolean OooO0o() {
        // Seeking is always reported as supported.
        return true;
    }

    @Override
    public final long OooO0OO() {
        return this.OooO0O0;
    }

    @Override
    public final o000O OooO0Oo(long timeUs) {
        // Only the time used for interpolation is mapped; the returned point keeps the caller's
        // unmapped timeUs.
        long interpolatedPosition = OooOo.OooO0o(this.OooO00o.OooO00o(timeUs), 0L, this.OooO0OO, this.OooO0Oo, this.OooO0o0, this.OooO0o);
        o00 point = new o00(timeUs, interpolatedPosition);
        // Both halves of the pair are the same point, so no second candidate is offered.
        return new o000O(point, point);
    }

    public final long OooOO0(long microseconds) {
        return this.OooO00o.OooO00o(microseconds);
    }
}
