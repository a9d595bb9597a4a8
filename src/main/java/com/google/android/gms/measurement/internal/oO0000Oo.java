/*
 * Callable that first calls OooO0Oo on the object oO000o00.o00Oo0o returns for its owner, then
 * returns that object's OoooOOO().OooooO0 result for the stored appId, origin and name.
 */
package com.google.android.gms.measurement.internal;

import java.util.concurrent.Callable;

final class oO0000Oo implements Callable
{
    final String OooOOOO;
    final String OooOOOo;
    final oO000o00 OooOOo;
    final String OooOOo0;

    oO0000Oo(oO000o00 owner, String appId, String origin, String name) {
        OooOOo = owner;
        OooOOOO = appId;
        OooOOOo = origin;
        OooOOo0 = name;
    }

    @Override
    public final Object call() throws Exception{
        oO000o00.o00Oo0o(OooOOo).OooO0Oo();
        return oO000o00.o00Oo0o(OooOOo).OoooOOO().OooooO0(OooOOOO, OooOOOo, OooOOo0);
    }
}
