// Stand-in for the ads SDK's overlay error listener (play-services-ads), not served here.
package com.google.android.gms.internal.ads;

public interface us2 {
    void OooO00o(ts2 error);
}
