// Stand-in for the ads SDK's request-error listener (play-services-ads), not served here: handed the
// error of a failed URL load.
package com.google.android.gms.internal.ads;

public interface s0 {
    void OooO00o(x0 error);
}
