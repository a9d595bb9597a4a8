/*
 * Runnable that first passes its owner and entry to the static ooo0Oo0.OooO0Oo, then gives the
 * entry's OooO0oO to the owner's OooOO0O.
 */
package com.google.android.gms.measurement.internal;

final class o0oo0000 implements Runnable
{
    final ooo0Oo0 OooOOOo;
    final oO00Oo0 OooOOOO;

    o0oo0000(ooo0Oo0 owner, oO00Oo0 entry) {
        OooOOOo = owner;
        OooOOOO = entry;
    }

    @Override
    public final void run(){
        ooo0Oo0.OooO0Oo(OooOOOo, OooOOOO);
        OooOOOo.OooOO0O(OooOOOO.OooO0oO);
    }
}
