// Stand-in for the ads SDK's local flag registry ki (play-services-ads), not served here: its flags
// read as their plain default.
package com.google.android.gms.internal.ads;

public final class ki {
    public static final ug OooO0Oo = new ug("");
}
