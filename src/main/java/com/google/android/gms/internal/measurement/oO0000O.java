/*
 * Builder for oO0000o0, starting from its zza instance. OooOoO0 turns an o0OOO0OO builder into an
 * o0OOOO00 and appends it through access$500.
 */
package com.google.android.gms.internal.measurement;

public final class oO0000O extends e implements q0 {
    private oO0000O() {
        super(oO0000o0.zza);
    }

    public final oO0000O OooOoO0(o0OOO0OO builder) {
        OooOo00();
        oO0000o0.access$500((oO0000o0) this.OooOOOo, (o0OOOO00) builder.OooOOo0());
        return this;
    }

    oO0000O(o0OO00o0 marker) {
        super(oO0000o0.zza);
    }
}
