/*
 * s0 error listener for one URL load that logs the URL and the error, then completes the shared
 * callback with null so its future yields a null result.
 */
package com.google.android.gms.ads.internal.util;

import com.google.android.gms.internal.ads.i40;
import com.google.android.gms.internal.ads.s0;
import com.google.android.gms.internal.ads.x0;

final class o0000Ooo implements s0 {
    final String OooO00o;
    final o0000O0 OooO0O0;

    @Override
    public final void OooO00o(x0 error) {
        // The capacity of 24 covers the 20-character prefix plus the newline with a little to
        // spare. String.valueOf turns a null URL into "null" instead of throwing.
        StringBuilder stringBuilder = new StringBuilder(24 + String.valueOf(this.OooO00o).length());
        stringBuilder.append("Failed to load URL: ");
        stringBuilder.append(this.OooO00o);
        stringBuilder.append("\n");
        stringBuilder.append(error.toString());
        i40.OooO0oO(stringBuilder.toString());
        this.OooO0O0.OooO00o(null);
    }

    o0000Ooo(o0000O loader, String url, o0000O0 callback) {
        this.OooO00o = url;
        this.OooO0O0 = callback;
    }
}
