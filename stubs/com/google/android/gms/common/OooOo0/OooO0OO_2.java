// Stand-in for the Play services wrappers (play-services-basement), not served here: hands out the
// package manager wrapper of a context.
package com.google.android.gms.common.OooOo0;

import android.content.Context;

public final class OooO0OO_2 {
    private OooO0OO_2() {
    }

    public static OooO0O0_2 OooO00o(Context context) {
        return new OooO0O0_2(context);
    }
}
