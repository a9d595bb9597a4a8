// Stand-in for the ads SDK's ad-signal source interface (play-services-ads), not served here: the calls
// that the tree's signal collector ads.internal.OooOOO forwards to its source.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public interface w5 {
    void OooO00o(View view);

    void OooO0O0(StackTraceElement[] stackTrace);

    String OooO0OO(Context context);

    void OooO0Oo(int first, int second, int third);

    void OooO0o(MotionEvent motionEvent);

    String OooO0o0(Context context, String text, View view, Activity activity);

    String OooO0oO(Context context, View view, Activity activity);

    String OooO0oo(Context context, String text, View view);
}
