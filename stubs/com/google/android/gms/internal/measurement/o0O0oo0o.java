// Stand-in for a measurement SDK message (play-services-measurement), not served here; the tree's
// builder o0oO0O0o sets its name. Its other fields are not in the tree.
package com.google.android.gms.internal.measurement;

public final class o0O0oo0o extends h {
    static final o0O0oo0o zza = new o0O0oo0o();
    private String zze = "";

    static {
        h.OooOo0(o0O0oo0o.class, zza);
    }

    static void access$600(o0O0oo0o message, String name) {
        name.getClass();
        message.zze = name;
    }

    @Override
    protected final Object OooOoo(int op, Object arg, Object arg2) {
        if (op == 4) {
            return new o0O0oo0o();
        }
        return op == 5 ? new o0oO0O0o(null) : zza;
    }
}
