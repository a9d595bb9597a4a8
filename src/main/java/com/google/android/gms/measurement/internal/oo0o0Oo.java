package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.s2;

public final class oo0o0Oo implements o0O0o {

    @Override
    public final Object OooO00o() {
        // Reading the flag holder makes sure its static state is initialized.
        o0O0000O config = o0O000.OooO0OO;
        return s2.OooOoO0();
    }

    /**
     * Single shared instance. The private constructor stops new ones.
     */
    public static final oo0o0Oo OooO00o = new oo0o0Oo();

    private oo0o0Oo() {
    }
}
