// Stand-in for a measurement SDK message (play-services-measurement), not served here; the tree's
// oO000OOo builds it and oO000o00 holds one. Its fields are not in the tree: a message with none.
package com.google.android.gms.internal.measurement;

public final class ooOOOOoo extends h {
    static final ooOOOOoo zza = new ooOOOOoo();

    static {
        h.OooOo0(ooOOOOoo.class, zza);
    }

    static ooOOOOoo Oooo00O() {
        return zza;
    }

    @Override
    protected final Object OooOoo(int op, Object arg, Object arg2) {
        if (op == 4) {
            return new ooOOOOoo();
        }
        return op == 5 ? new oO000OOo(null) : zza;
    }
}
