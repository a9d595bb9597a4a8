/*
 * Message with scalar fields (an int zze, a boolean zzi, a double zzj and two strings), a repeated
 * list zzf, and a presence bitmask zzd. Its schema names oO00O0o.OooO00o as a value check and
 * refers to oO00O0oO itself, so entries can nest. The readers return stored values directly, and
 * three has-style checks test bits 4, 8 and 16 of zzd.
 */
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class oO00O0oO extends h implements q0 {
    static final oO00O0oO zza = new oO00O0oO();
    private int zzd;
    private int zze;
    private boolean zzi;
    private double zzj;
    private n zzf = h.OooOOOO();
    private String zzg = "";
    private String zzh = "";

    static {
        h.OooOo0(oO00O0oO.class, zza);
    }

    private oO00O0oO() {
    }

    // Answers the message runtime's requests by operation code.
    @Override
    protected final Object OooOoo(int i, Object obj, Object arg) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return h.OooOOo(zza, "", new Object[]{"", "", oO00O0o.OooO00o, "", oO00O0oO.class, "", "", "", ""});
            case 3:
                return new oO00O0oO();
            case 4:
                return new ServiceProxy(null);
            case 5:
                return zza;
            default:
                return null;
        }
    }

    public final double OooOooO() {
        return this.zzj;
    }

    public final List Oooo0() {
        return this.zzf;
    }

    public final String Oooo00O() {
        return this.zzg;
    }

    public final String Oooo00o() {
        return this.zzh;
    }

    public final boolean Oooo0O0() {
        return this.zzi;
    }

    public final boolean Oooo0OO() {
        // Tests bit 8 of zzd; Oooo0o tests 4 and Oooo0o0 tests 16, so a bitmask of 12 makes the
        // first two true and the third false.
        return (this.zzd & 8) != 0;
    }

    public final boolean Oooo0o() {
        return (this.zzd & 4) != 0;
    }

    public final boolean Oooo0o0() {
        return (this.zzd & 16) != 0;
    }

    public final int Oooo0oO() {
        // Converts the stored zze through oOo00OO0.OooO00o, the same lookup oO00O0o uses to accept
        // values. If the lookup gives 0 for the stored zze, this method returns 1 instead.
        int numberOf = oOo00OO0.OooO00o(this.zze);
        return numberOf == 0 ? 1 : numberOf;
    }
}
