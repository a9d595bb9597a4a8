// Stand-in for the ads SDK's measured-view handle of an ad web view (play-services-ads), not served
// here: what the ad web view hands the view tracker mp1.
package com.google.android.gms.internal.ads;

public interface am2 {
}
