/*
 * Runnable that calls OoooOO0 on the object from its owner's OooO00o.Oooo0o0(), passing the stored
 * AtomicReference, null, and the stored key and value.
 */
package com.google.android.gms.measurement.internal;

import java.util.concurrent.atomic.AtomicReference;

final class oO0 implements Runnable
{
    final String OooOOOo;
    final String OooOOo0;
    final oO0OO00 OooOOo;
    final AtomicReference OooOOOO;

    /**
     * The third argument is not stored.
     */
    oO0(oO0OO00 owner, AtomicReference reference, String ignored, String key, String value) {
        OooOOo = owner;
        OooOOOO = reference;
        OooOOOo = key;
        OooOOo0 = value;
    }

    @Override
    public final void run(){
        OooOOo.OooO00o.Oooo0o0().OoooOO0(OooOOOO, null, OooOOOo, OooOOo0);
    }
}
