// Stand-in for a measurement SDK message (play-services-measurement), not served here; the tree
// builds it with oO0o0o and adds it to oO00000o's list. Its fields are not in the tree.
package com.google.android.gms.internal.measurement;

public final class oO0OoOO0 extends h implements q0 {
    static final oO0OoOO0 zza = new oO0OoOO0();

    static {
        h.OooOo0(oO0OoOO0.class, zza);
    }

    @Override
    protected final Object OooOoo(int op, Object arg, Object arg2) {
        if (op == 4) {
            return new oO0OoOO0();
        }
        return op == 5 ? new oO0o0o(null) : zza;
    }
}
