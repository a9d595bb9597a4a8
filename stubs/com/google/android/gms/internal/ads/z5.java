// Stand-in for the ads SDK's ad-signal collector (play-services-ads), not served here: built for a
// version name and context; no device signals are gathered here.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class z5 {
    public static z5 OooOo(String versionName, Context context, boolean background) {
        return new z5();
    }
}
