// Stand-in for the ads SDK's web-view settings source (play-services-ads), not served here: one is
// handed to the factory ca0 for each ad web view it makes.
package com.google.android.gms.internal.ads;

public final class lc {
    public static lc OooO00o() {
        return new lc();
    }
}
