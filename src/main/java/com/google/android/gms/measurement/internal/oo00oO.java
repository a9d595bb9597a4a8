package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.s2;

public final class oo00oO implements o0O0o {

    @Override
    public final Object OooO00o() {
        // Reading the flag holder makes sure its static state is initialized.
        o0O0000O config = o0O000.OooO0OO;
        return s2.OooOooo();
    }

    /**
     * Only instance. The private constructor prevents any others.
     */
    public static final oo00oO OooO00o = new oo00oO();

    private oo00oO(){
    }
}
