/*
 * Applies a captured URI to a string input. Each call passes the stored URI and the input, cast to
 * String, to OooO0OO_2.o0O0o00 and returns that result unchanged.
 */
package com.google.android.gms.ads.o0ooOOo.OooO00o;

import android.net.Uri;

import com.google.android.gms.internal.ads.cu2;

public final class o00000O0 implements cu2 {
    public final Uri OooO0O0;
    public final OooO0OO_2 OooO00o;

    public o00000O0(OooO0OO_2 owner, Uri uri) {
        this.OooO00o = owner;
        this.OooO0O0 = uri;
    }

    @Override
    public final Object OooO0OO(Object nas) {
        return OooO0OO_2.o0O0o00(this.OooO0O0, (String) nas);
    }
}
