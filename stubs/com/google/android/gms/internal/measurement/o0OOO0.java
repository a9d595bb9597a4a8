// Stand-in for a measurement SDK message (play-services-measurement), not served here; the tree
// builds it with o0OOO00 and adds it to oO00000o's list. Its fields are not in the tree.
package com.google.android.gms.internal.measurement;

public final class o0OOO0 extends h implements q0 {
    static final o0OOO0 zza = new o0OOO0();

    static {
        h.OooOo0(o0OOO0.class, zza);
    }

    @Override
    protected final Object OooOoo(int op, Object arg, Object arg2) {
        if (op == 4) {
            return new o0OOO0();
        }
        return op == 5 ? new o0OOO00(null) : zza;
    }
}
