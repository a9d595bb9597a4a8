// Stand-in for the ads SDK's signal-program store (play-services-ads), not served here: made for a
// context and reporter; it holds no program here.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class tp2 {
    public static tp2 OooO0O0(Context context, qo2 reporter) {
        return new tp2();
    }
}
