/*
 * Callable that first calls OooO0Oo on the object oO000o00.o00Oo0o returns for its owner, then
 * returns that object's OoooOOO().OoooOoo result for the stored appId, origin and name.
 */
package com.google.android.gms.measurement.internal;

import java.util.concurrent.Callable;

final class oO0000o0 implements Callable
{
    final oO000o00 OooOOo;
    final String OooOOOO;
    final String OooOOOo;
    final String OooOOo0;

    oO0000o0(oO000o00 owner, String appId, String origin, String name) {
        OooOOo = owner;
        OooOOOO = appId;
        OooOOOo = origin;
        OooOOo0 = name;
    }

    @Override
    public final Object call() throws Exception{
        oO000o00.o00Oo0o(OooOOo).OooO0Oo();
        return oO000o00.o00Oo0o(OooOOo).OoooOOO().OoooOoo(OooOOOO, OooOOOo, OooOOo0);
    }
}
