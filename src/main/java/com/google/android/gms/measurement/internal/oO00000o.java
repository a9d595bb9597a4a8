/*
 * Runnable that calls OooO0Oo on the owner's o00Oo0o object, then passes the property to one of
 * two of its methods.
 */
package com.google.android.gms.measurement.internal;

final class oO00000o implements Runnable
{
    final zzac OooOOOO;
    final oO000o00 OooOOOo;

    oO00000o(oO000o00 owner, zzac property) {
        OooOOOo = owner;
        OooOOOO = property;
    }

    @Override
    public final void run(){
        oO000o00.o00Oo0o(OooOOOo).OooO0Oo();
        // A null Ooooo00() picks OooOOo0; otherwise OooOo runs.
        if(OooOOOO.OooOOo0.Ooooo00()==null)
            oO000o00.o00Oo0o(OooOOOo).OooOOo0(OooOOOO);
        else
        oO000o00.o00Oo0o(OooOOOo).OooOo(OooOOOO);
    }
}
