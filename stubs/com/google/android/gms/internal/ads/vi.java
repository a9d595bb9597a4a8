// Stand-in for the ads SDK's client-side flag registry (play-services-ads), not served here: the flags
// the tree reads, each with its plain default.
package com.google.android.gms.internal.ads;

public final class vi {
    public static final ug OooO0o = new ug(false);
    public static final ug OooOO0O = new ug(false);
    public static final ug OooOO0o = new ug(false);
}
