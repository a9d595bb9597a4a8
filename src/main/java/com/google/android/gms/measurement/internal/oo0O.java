package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.d4;

public final class oo0O implements o0O0o {

    @Override
    public final Object OooO00o() {
        // Reading the flag holder makes sure its static state is initialized.
        o0O0000O config = o0O000.OooO0OO;
        return d4.OooO0o();
    }

    /**
     * Shared single instance. The private constructor blocks other instances.
     */
    public static final oo0O OooO00o = new oo0O();

    private oo0O() {
    }
}
