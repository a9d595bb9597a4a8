// Stand-in for the ads SDK's media seek points (play-services-ads), not served here: the points on
// either side of a seek time.
package com.google.android.gms.internal.ads;

public final class o000O {
    public final o00 OooO00o;
    public final o00 OooO0O0;

    public o000O(o00 first, o00 second) {
        this.OooO00o = first;
        this.OooO0O0 = second;
    }
}
