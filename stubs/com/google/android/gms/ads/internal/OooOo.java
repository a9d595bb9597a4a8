// Stand-in for the ads SDK's web-view client of the search ad (play-services-ads), not served here: the
// tree's search-ad manager ads.internal.o00Oo0 sets it on its web view; pages load as a plain
// WebViewClient loads them.
package com.google.android.gms.ads.internal;

import android.webkit.WebViewClient;

final class OooOo extends WebViewClient {
    OooOo(o00Oo0 owner) {
    }
}
