package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.k4;

public final class oo0o0O0 implements o0O0o {

    @Override
    public final Object OooO00o() {
        // Reading the flag holder makes sure its static state is initialized.
        o0O0000O config = o0O000.OooO0OO;
        return k4.OooO0o();
    }

    /**
     * Only instance. The value is returned as is, without conversion.
     */
    public static final oo0o0O0 OooO00o = new oo0o0O0();

    private oo0o0O0() {
    }
}
