// Stand-in for the ads SDK's overlay-open tracker (play-services-ads), not served here: told when an ad
// overlay opens.
package com.google.android.gms.internal.ads;

public interface tr0 {
    void OooO0OO();
}
