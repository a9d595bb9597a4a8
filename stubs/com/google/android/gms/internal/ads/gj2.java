// Stand-in for the ads SDK's task names (play-services-ads), not served here: the signal task that
// o0ooOOo.OooO00o.OooOo00 starts.
package com.google.android.gms.internal.ads;

public enum gj2 {
    GENERATE_SIGNALS
}
