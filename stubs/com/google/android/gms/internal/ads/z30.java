// Stand-in for the ads SDK's client utilities (play-services-ads), not served here: the main-thread
// handler, the main-thread check and the dp-to-pixel conversion that the tree's ads code calls.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;

public class z30 {
    public static final Handler OooO00o = new ir2(Looper.getMainLooper());

    public static int OooOoO(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static boolean OooOo0o() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
