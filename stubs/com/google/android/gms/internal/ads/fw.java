// Stand-in for the ads SDK's ad web view error reporter (play-services-ads), not served here: an error
// of the named action on the web view is written to the log.
package com.google.android.gms.internal.ads;

public final class fw {
    private final String action;

    public fw(q90 webView, String action) {
        this.action = action;
    }

    public void OooO0OO(String message) {
        i40.OooO0Oo(action + ": " + message);
    }
}
