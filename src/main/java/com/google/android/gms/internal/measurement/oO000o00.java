/*
 * Message with an int zzd, a repeated list zze tied to oO00O0oO in its schema, and a single nested
 * ooOOOOoo in zzf that may be null. The oO000Oo builder is created for operation code 5.
 */
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class oO000o00 extends h implements q0 {
    static final oO000o00 zza = new oO000o00();
    private int zzd;
    private ooOOOOoo zzf;
    private n zze = h.OooOOOO();

    static {
        h.OooOo0(oO000o00.class, zza);
    }

    private oO000o00() {
    }

    // Answers the message runtime's requests by operation code.
    @Override
    protected final Object OooOoo(int i, Object obj, Object arg) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return h.OooOOo(zza, "", new Object[]{"", "", oO00O0oO.class, ""});
            case 3:
                return new oO000o00();
            case 4:
                return new oO000Oo(null);
            case 5:
                return zza;
            default:
                return null;
        }
    }

    public final ooOOOOoo OooOooO() {
        ooOOOOoo config = this.zzf;
        // A null zzf is never handed out; the reader falls back to ooOOOOoo.Oooo00O(), so callers
        // need no null check.
        return config == null ? ooOOOOoo.Oooo00O() : config;
    }

    public final List Oooo00O() {
        // Returns the zze list object itself, without wrapping.
        return this.zze;
    }
}
