package com.google.android.gms.internal.measurement;

public final class oO000Oo extends e implements q0 {
    oO000Oo(oO0Oo0oo marker) {
        super(oO000o00.zza);
    }
}
