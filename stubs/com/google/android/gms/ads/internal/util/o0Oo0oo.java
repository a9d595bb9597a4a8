// Stand-in for the ads SDK's ad-inspector notice helper (play-services-ads), not served here: a notice
// is shown as the tree's dialog task util/o0OOO0o, posted to the main thread.
package com.google.android.gms.ads.internal.util;

import android.content.Context;

public class o0Oo0oo {
    public final void OooO(Context context, String message, boolean isError, boolean dismissOnly) {
        oo0O.OooO00o.post(new o0OOO0o(this, context, message, isError, dismissOnly));
    }
}
