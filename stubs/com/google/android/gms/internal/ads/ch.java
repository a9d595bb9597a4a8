// Stand-in for the ads SDK's flag registry (play-services-ads), not served here: the flags the tree
// reads, each with its plain default.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class ch {
    public static final ug o0Oo0O0 = new ug(false);
    public static final ug o0O0OoO = new ug(false);
    public static final ug o00oOOOo = new ug(0);

    /** Sets the flags up for the context; no flag values are served, so each keeps its default. */
    public static void OooO00o(Context context) {
    }
}
