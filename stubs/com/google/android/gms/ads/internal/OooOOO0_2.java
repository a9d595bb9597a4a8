// Stand-in for the ads SDK's signal-program callback of the collector ads.internal.OooOOO
// (play-services-ads), not served here: handed to the initializer iq2, which never calls back here.
package com.google.android.gms.ads.internal;

final class OooOOO0_2 {
    OooOOO0_2(OooOOO collector) {
    }
}
