// Stand-in for the ads SDK's internal ad request (play-services-ads), not served here: what an ad
// request (ads.OooOO0_2) hands the ad view to load; the request factory client/o0OO0o turns it into
// the request parcel zzl.
package com.google.android.gms.ads.internal.client;

public final class o0O0000O {
}
