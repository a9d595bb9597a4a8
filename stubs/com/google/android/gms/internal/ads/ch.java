// Stand-in for the ads SDK's flag registry (play-services-ads), not served here: each flag the tree's
// ads code reads, with a plain default (false / 0 / ""), as no flag service sets them here.
package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Holds ad flags as static ug values fixed at construction to false, 0 or 0L, and OooO00o has an
 * empty body, so the Context it takes is ignored and no flag values are loaded from it.
 */
public final class ch {
    public static final ug o0Oo0O0 = new ug(false);
    public static final ug o0O0OoO = new ug(false);
    public static final ug o00oOOOo = new ug(0);
    public static final ug o00000O = new ug(false);
    public static final ug o0000OoO = new ug(false);
    public static final ug o0OO000o = new ug(false);
    public static final ug o0OO0o = new ug(false);
    public static final ug o0OOO0OO = new ug(false);
    public static final ug o0OOo0Oo = new ug(0L);
    public static final ug o0Oo0oO0 = new ug(false);
    public static final ug o0ooOO0 = new ug(false);
    public static final ug o00o00o = new ug(0);
    public static final ug o00o00oo = new ug(false);
    public static final ug o00o0O00 = new ug(false);
    public static final ug o00Ooo0O = new ug(false);
    public static final ug o000o0oo = new ug(false);
    public static final ug o000o0Oo = new ug(false);
    public static final ug o000oOoo = new ug(false);
    public static final ug o000o0oO = new ug(false);
    public static final ug o00O0ooo = new ug(false);
    public static final ug o00O0o0o = new ug(false);
    public static final ug o0OOoO0o = new ug(false);
    public static final ug o0OOoO0O = new ug(false);
    public static final ug o000o0o0 = new ug(false);
    public static final ug o0000O0O = new ug(false);
    public static final ug o0000Oo = new ug(false);
    public static final ug o00o0 = new ug(false);
    public static final ug o00o00oO = new ug(false);
    public static final ug o000OO = new ug(0L);
    public static final ug o00ooO0 = new ug(0);
    public static final ug o00ooO0O = new ug(0);
    public static final ug o00ooO0o = new ug(0);
    public static final ug o00ooO = new ug(0);
    public static final ug o00o0O0O = new ug(0);
    public static final ug o0000OO = new ug(false);
    public static final ug o0000O = new ug(false);
    public static final ug o0000OO0 = new ug(false);
    public static final ug o0OO0o0O = new ug(false);

    public static void OooO00o(Context context) {
    }
}
