// Stand-in for the ads SDK's URL pinger (play-services-ads), not served here: with no ad network, a URL
// handed to it is written to the platform log and not fetched.
package com.google.android.gms.internal.ads;

public final class vl2 {
    public final void OooO0OO(String url, Object extras) {
        i40.OooO0O0("Ping not sent: " + url);
    }
}
