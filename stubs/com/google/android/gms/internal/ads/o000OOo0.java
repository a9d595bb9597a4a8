// Stand-in for the ads SDK's media seek map interface (play-services-ads), not served here: whether a
// stream can seek, its duration, and the seek points for a time.
package com.google.android.gms.internal.ads;

public interface o000OOo0 {
    boolean OooO0o();

    long OooO0OO();

    o000O OooO0Oo(long timeUs);
}
