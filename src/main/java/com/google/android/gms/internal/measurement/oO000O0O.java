/*
 * Builder for LongListMessage, seeded with LongListMessage.DEFAULT_INSTANCE. OooOoO0 passes an
 * Iterable to access$500 and OooOoO passes an int to access$700, each after OooOo00 and each
 * returning this for chaining.
 */
package com.google.android.gms.internal.measurement;

public final class oO000O0O extends e implements q0 {
    private oO000O0O() {
        super(LongListMessage.DEFAULT_INSTANCE);
    }

    public final oO000O0O OooOoO(int i) {
        OooOo00();
        LongListMessage.access$700((LongListMessage) this.OooOOOo, i);
        return this;
    }

    public final oO000O0O OooOoO0(Iterable iterable) {
        OooOo00();
        LongListMessage.access$500((LongListMessage) this.OooOOOo, iterable);
        return this;
    }

    oO000O0O(o0OO00o0 marker) {
        super(LongListMessage.DEFAULT_INSTANCE);
    }
}
