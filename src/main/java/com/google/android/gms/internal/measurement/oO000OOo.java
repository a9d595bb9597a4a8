package com.google.android.gms.internal.measurement;

public final class oO000OOo extends e implements q0 {
    oO000OOo(oO0Oo0oo marker) {
        super(ooOOOOoo.zza);
    }
}
