/*
 * Runnable that calls OooO0Oo on the owner's o00Oo0o object, then passes the stored zzq to that
 * object's OooOo00.
 */
package com.google.android.gms.measurement.internal;

final class oO000O0 implements Runnable
{
    final zzq OooOOOO;
    final oO000o00 OooOOOo;

    oO000O0(oO000o00 owner, zzq metadata) {
        OooOOOo = owner;
        OooOOOO = metadata;
    }

    @Override
    public final void run(){
        oO000o00.o00Oo0o(OooOOOo).OooO0Oo();
        oO000o00.o00Oo0o(OooOOOo).OooOo00(OooOOOO);
    }
}
