// Stand-in for the ads SDK's local ad-signal source (play-services-ads), not served here: built for a
// version name and context; no device signals are gathered here, so its signal strings are empty.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class z5 implements w5 {
    public static z5 OooOo(String versionName, Context context, boolean background) {
        return new z5();
    }

    public static z5 OooOoO0(String versionName, Context context, boolean background, int mode) {
        return new z5();
    }

    @Override
    public void OooO00o(View view) {
    }

    @Override
    public void OooO0O0(StackTraceElement[] stackTrace) {
    }

    @Override
    public String OooO0OO(Context context) {
        return "";
    }

    @Override
    public void OooO0Oo(int first, int second, int third) {
    }

    @Override
    public void OooO0o(MotionEvent motionEvent) {
    }

    @Override
    public String OooO0o0(Context context, String text, View view, Activity activity) {
        return "";
    }

    @Override
    public String OooO0oO(Context context, View view, Activity activity) {
        return "";
    }

    @Override
    public String OooO0oo(Context context, String text, View view) {
        return "";
    }
}
