// Stand-in for the ads SDK's logger (play-services-ads), not served here: each call writes its
// message to the platform log at its level.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class i40 {
    private static final String TAG = "Ads";

    public static void OooO0O0(String message) {
        Log.d(TAG, message);
    }

    public static void OooO0o(String message) {
        Log.i(TAG, message);
    }

    public static void OooO0oO(String message) {
        Log.w(TAG, message);
    }

    public static void OooO0oo(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void OooO0Oo(String message) {
        Log.e(TAG, message);
    }

    public static void OooO0o0(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void OooO(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
