// Stand-in for the ads SDK's module-backed ad-signal source (play-services-ads), not served here: no
// signal module is loaded here, so it never becomes ready and its signal strings are empty.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class t5 extends z5 {
    public static t5 OooO(String versionName, Context context, boolean background, boolean useExecutor) {
        return new t5();
    }

    public void OooOOOo() {
    }

    public boolean OooOOo() {
        return false;
    }
}
