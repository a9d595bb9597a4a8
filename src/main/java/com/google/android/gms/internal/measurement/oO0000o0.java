/*
 * Defines a message with one repeated field zzf of o0OOOO00 items, plus an int zzd and an int zze
 * that starts at 1. The static block registers the shared default instance zza with h. OooOooO
 * derives an oO0000O builder from zza, and access$500 is the append that builder uses.
 */
package com.google.android.gms.internal.measurement;

public final class oO0000o0 extends h implements q0 {
    static final oO0000o0 zza = new oO0000o0();
    private int zzd;
    private int zze = 1;
    n zzf = h.OooOOOO();

    static {
        h.OooOo0(oO0000o0.class, zza);
    }

    private oO0000o0() {
    }

    // Answers the message runtime's requests by operation code.
    @Override
    protected final Object OooOoo(int i, Object obj, Object arg) {
        // The code is shifted by one, so a request of 1 lands on case 0 and returns 1 as a byte.
        // Requests 4, 5 and 6 give a new message, a new oO0000O builder and the default instance,
        // and any unlisted code gives null.
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return h.OooOOo(zza, "", new Object[]{"", "", oO0000Oo.OooO00o, "", o0OOOO00.class});
            case 3:
                return new oO0000o0();
            case 4:
                return new oO0000O(null);
            case 5:
                return zza;
            default:
                return null;
        }
    }

    public static oO0000O OooOooO() {
        return (oO0000O) zza.OooOoO();
    }

    static void access$500(oO0000o0 message, o0OOOO00 item) {
        // getClass() is called only so that a null item throws NullPointerException before the
        // list is touched.
        item.getClass();
        n protoList = message.zzf;
        // When OooO0Oo reports false, zzf is swapped for the list made by h.OooOOOo, and the add
        // then goes into that replacement.
        if (!protoList.OooO0Oo()) {
            message.zzf = h.OooOOOo(protoList);
        }
        message.zzf.add(item);
    }
}
