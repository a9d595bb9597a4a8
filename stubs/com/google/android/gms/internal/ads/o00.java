// Stand-in for the ads SDK's media seek point (play-services-ads), not served here: a time and the
// byte position it maps to.
package com.google.android.gms.internal.ads;

public final class o00 {
    public final long OooO00o;
    public final long OooO0O0;

    public o00(long timeUs, long position) {
        this.OooO00o = timeUs;
        this.OooO0O0 = position;
    }
}
