/*
 * Runnable that calls OooO0Oo on the owner's o00Oo0o object, then passes the stored property and
 * metadata to one of two of its methods.
 */
package com.google.android.gms.measurement.internal;

final class oO00000 implements Runnable
{
    final zzq OooOOOo;
    final zzac OooOOOO;
    final oO000o00 OooOOo0;

    oO00000(oO000o00 owner, zzac property, zzq metadata) {
        OooOOo0 = owner;
        OooOOOO = property;
        OooOOOo = metadata;
    }

    @Override
    public final void run(){
        oO000o00.o00Oo0o(OooOOo0).OooO0Oo();
        // A null Ooooo00() on the property's OooOOo0 picks OooOOo; any other value picks OooOoO0.
        if(OooOOOO.OooOOo0.Ooooo00()==null)
            oO000o00.o00Oo0o(OooOOo0).OooOOo(OooOOOO, OooOOOo);
        else
        oO000o00.o00Oo0o(OooOOo0).OooOoO0(OooOOOO, OooOOOo);
    }
}
