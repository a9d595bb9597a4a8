// Stand-in for the ads SDK's page-content fetcher (play-services-ads), not served here: the tree's
// settings store util/oo0o0O0 starts it; no content signals are gathered here.
package com.google.android.gms.internal.ads;

public class la {
    public void OooO0o0() {
    }
}
