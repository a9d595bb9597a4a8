// Stand-in for a measurement SDK message (play-services-measurement), not served here; the tree's
// oO0000o0 keeps a list of them. Its fields are not in the tree: a message with none, built by o0OOO0OO.
package com.google.android.gms.internal.measurement;

public final class o0OOOO00 extends h {
    static final o0OOOO00 zza = new o0OOOO00();

    static {
        h.OooOo0(o0OOOO00.class, zza);
    }

    @Override
    protected final Object OooOoo(int op, Object arg, Object arg2) {
        if (op == 4) {
            return new o0OOOO00();
        }
        return op == 5 ? new o0OOO0OO() : zza;
    }
}
