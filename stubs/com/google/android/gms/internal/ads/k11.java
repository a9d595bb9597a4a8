// Stand-in for the ads SDK's object built from session data (play-services-ads), not served here: it
// keeps the data it was given.
package com.google.android.gms.internal.ads;

public final class k11 {
    private final gs0 sessionData;

    public k11(gs0 sessionData) {
        this.sessionData = sessionData;
    }
}
