// Stand-in for the ads SDK's ad-data processing error (play-services-ads), not served here: thrown when
// a URL cannot be processed by the ad data processor a6.
package com.google.android.gms.internal.ads;

public class b6 extends Exception {
}
