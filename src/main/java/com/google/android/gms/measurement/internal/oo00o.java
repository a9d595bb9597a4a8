package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.v2;

public final class oo00o implements o0O0o {
    @Override
    public final Object OooO00o() {
        // Reading the flag holder makes sure its static state is initialized.
        o0O0000O config = o0O000.OooO0OO;
        // The long result is cast to int, so values outside the int range wrap.
        return Integer.valueOf((int) v2.OooO0O0());
    }

    public static final oo00o OooO00o = new oo00o();

    private oo00o(){
    }
}
