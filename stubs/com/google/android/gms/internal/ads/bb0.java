// Stand-in for the ads SDK's ad web view load listener (play-services-ads), not served here: told when
// the web view's page has loaded, with its outcome.
package com.google.android.gms.internal.ads;

public interface bb0 {
    void OooO00o(boolean loaded, int code, String text, String extraText);
}
