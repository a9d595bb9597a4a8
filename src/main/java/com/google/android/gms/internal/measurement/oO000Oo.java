/*
 * Builder for oO000o00, created with its zza instance and declaring no setters of its own.
 */
package com.google.android.gms.internal.measurement;

public final class oO000Oo extends e implements q0 {
    oO000Oo(o0OO00o0 marker) {
        super(oO000o00.zza);
    }
}
