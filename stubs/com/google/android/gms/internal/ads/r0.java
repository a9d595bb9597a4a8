// Stand-in for the ads SDK's URL request queue (play-services-ads), not served here: no ads server is
// reached here, so each request handed to it ends at once in its error listener.
package com.google.android.gms.internal.ads;

public class r0 {
    public n0 OooO00o(n0 request) {
        request.OooOOo0(new x0("No network access for ads requests here."));
        return request;
    }
}
