// Stand-in for the ads SDK's local flag registry pi (play-services-ads), not served here: its flags
// read as their plain default.
package com.google.android.gms.internal.ads;

public final class pi {
    public static final ug OooO0O0 = new ug(false);
}
