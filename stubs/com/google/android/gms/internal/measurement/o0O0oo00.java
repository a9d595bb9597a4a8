// Stand-in for a measurement SDK message (play-services-measurement), not served here; the tree's
// builder o0oOo0O0 sets its name and reads it back. Its other fields are not in the tree: they keep
// their defaults (0, false).
package com.google.android.gms.internal.measurement;

public final class o0O0oo00 extends h {
    static final o0O0oo00 zza = new o0O0oo00();
    private int zze;
    private String zzf = "";
    private boolean zzg;
    private boolean zzh;
    private boolean zzi;
    private boolean zzj;
    private boolean zzk;

    static {
        h.OooOo0(o0O0oo00.class, zza);
    }

    static void access$500(o0O0oo00 message, String name) {
        name.getClass();
        message.zzf = name;
    }

    public final int OooOooO() {
        return zze;
    }

    public final String Oooo00O() {
        return zzf;
    }

    public final boolean Oooo0() {
        return zzg;
    }

    public final boolean Oooo0O0() {
        return zzh;
    }

    public final boolean Oooo0OO() {
        return zzi;
    }

    public final boolean Oooo0o() {
        return zzj;
    }

    public final boolean Oooo0o0() {
        return zzk;
    }

    @Override
    protected final Object OooOoo(int op, Object arg, Object arg2) {
        if (op == 4) {
            return new o0O0oo00();
        }
        return op == 5 ? new o0oOo0O0((oo0OOoo) null) : zza;
    }
}
