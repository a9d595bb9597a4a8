// Stand-in for the ads SDK's version info provider (play-services-ads), not served here: gives the
// version info parcel it was made with.
package com.google.android.gms.internal.ads;

public final class ec0 implements nt3 {
    private final zzcag versionInfo;

    public ec0(zzcag versionInfo) {
        this.versionInfo = versionInfo;
    }

    public final zzcag OooO00o() {
        return versionInfo;
    }

    @Override
    public final Object OooO0O0() {
        return versionInfo;
    }
}
