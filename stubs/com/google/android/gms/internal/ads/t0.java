// Stand-in for the ads SDK's request-success listener (play-services-ads), not served here: handed the
// response of a loaded URL.
package com.google.android.gms.internal.ads;

public interface t0 {
    void OooO00o(Object response);
}
