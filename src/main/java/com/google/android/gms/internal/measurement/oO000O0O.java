package com.google.android.gms.internal.measurement;

public final class oO000O0O extends e implements q0 {
    private oO000O0O() {
        super(oO0Ooooo.zza);
    }

    public final oO000O0O OooOoO(int i) {
        OooOo00();
        oO0Ooooo.access$700((oO0Ooooo) this.OooOOOo, i);
        return this;
    }

    public final oO000O0O OooOoO0(Iterable iterable) {
        OooOo00();
        oO0Ooooo.access$500((oO0Ooooo) this.OooOOOo, iterable);
        return this;
    }

    oO000O0O(o0OO00o0 marker) {
        super(oO0Ooooo.zza);
    }
}
