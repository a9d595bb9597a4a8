/*
 * Builder bound to the shared ooOOOOoo.zza instance, adding no methods beyond those of e.
 */
package com.google.android.gms.internal.measurement;

public final class oO000OOo extends e implements q0 {
    oO000OOo(o0OO00o0 marker) {
        super(ooOOOOoo.zza);
    }
}
