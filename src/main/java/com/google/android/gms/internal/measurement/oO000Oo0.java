/*
 * Message holding an int zzd, a string zze and a repeated field zzf whose schema entry names
 * oO00O0oO. Its builder type is ServiceProxyAlt, which is returned for operation code 5. The two
 * readers return zze and the zzf list object itself, so a caller holding the list sees the field
 * directly.
 */
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class oO000Oo0 extends h implements q0 {
    static final oO000Oo0 zza = new oO000Oo0();
    private int zzd;
    private String zze = "";
    private n zzf = h.OooOOOO();

    static {
        h.OooOo0(oO000Oo0.class, zza);
    }

    private oO000Oo0() {
    }

    // Answers the message runtime's requests by operation code.
    @Override
    protected final Object OooOoo(int i, Object obj, Object arg) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return h.OooOOo(zza, "", new Object[]{"", "", "", oO00O0oO.class});
            case 3:
                return new oO000Oo0();
            case 4:
                return new ServiceProxyAlt(null);
            case 5:
                return zza;
            default:
                return null;
        }
    }

    public final String Oooo000() {
        return this.zze;
    }

    public final List Oooo00O() {
        return this.zzf;
    }
}
