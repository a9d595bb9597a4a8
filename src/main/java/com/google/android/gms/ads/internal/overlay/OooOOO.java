/*
 * Forwards a four-argument callback to the overlay's OooOOo web view by calling its o00Ooo method.
 * All four arguments are ignored.
 */
package com.google.android.gms.ads.internal.overlay;

import com.google.android.gms.internal.ads.bb0;
import com.google.android.gms.internal.ads.q90;

public final class OooOOO implements bb0 {
    public final o00O0O OooOOOO;

    public OooOOO(o00O0O overlay) {
        this.OooOOOO = overlay;
    }

    @Override
    public final void OooO00o(boolean flag, int code, String text, String extraText) {
        // The view is read from the overlay at call time rather than at construction, so whatever
        // view the overlay holds then is used; a null view makes the call do nothing.
        q90 webView = this.OooOOOO.OooOOo;
        if (webView != null) {
            webView.o00Ooo();
        }
    }
}
