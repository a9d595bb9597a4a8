/*
 * Logs its argument, cast to Exception, through i40.OooO0o0 with an empty message and returns
 * null. A single shared instance is exposed because the function holds no state.
 */
package com.google.android.gms.ads.o0ooOOo.OooO00o;

import com.google.android.gms.internal.ads.cu2;
import com.google.android.gms.internal.ads.i40;

public final class o000000 implements cu2 {
    public static final o000000 OooO00o = new o000000();

    private o000000() {
    }

    @Override
    public final Object OooO0OO(Object e) {
        int i = OooO0OO_2.OooOOoo;
        i40.OooO0o0("", (Exception) e);
        return null;
    }
}
