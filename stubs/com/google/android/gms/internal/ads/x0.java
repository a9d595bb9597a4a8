// Stand-in for the ads SDK's request error (play-services-ads), not served here: the failure of a URL
// load.
package com.google.android.gms.internal.ads;

public class x0 extends Exception {
    public x0() {
    }

    public x0(String message) {
        super(message);
    }
}
