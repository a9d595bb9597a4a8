package com.google.android.gms.internal.measurement;

public final class o0o0000 extends e implements q0 {
    /**
     * The marker is not read; super always receives InfoMessage.DEFAULT_INSTANCE.
     */
    o0o0000(o0OO00o0 marker) {
        super(InfoMessage.DEFAULT_INSTANCE);
    }
}
