// Stand-in for the ads SDK's ad click listener (play-services-ads), not served here: told when an ad
// overlay opens from a click.
package com.google.android.gms.ads.internal.client;

public interface OooO00o_2 {
    void o0ooOO0();
}
