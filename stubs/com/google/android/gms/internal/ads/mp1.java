// Stand-in for the ads SDK's ad-view tracker (play-services-ads), not served here: one of the
// process-wide helpers that the tree's ads.internal.o00Ooo builds once; it is told of ad web views
// put in a view, and tracks nothing here.
package com.google.android.gms.internal.ads;

import android.view.View;

public abstract class mp1 {
    public void OooO0o0(am2 adWebView, View view) {
    }
}
