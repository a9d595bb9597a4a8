// Stand-in for the ads SDK's overlay close callback (play-services-ads), not served here: the tree's ad
// overlay overlay/o00O0O answers it and hands itself on as it.
package com.google.android.gms.ads.internal.overlay;

public interface OooO_2 {
    void OooOO0O();
}
