// Stand-in for the ads SDK's ad-size info of an ad web view (play-services-ads), not served here:
// handed from one ad web view to the factory ca0 that makes another.
package com.google.android.gms.internal.ads;

public interface fb0 {
}
