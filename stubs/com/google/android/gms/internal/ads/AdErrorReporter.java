// Stand-in for the ads SDK's error reporter (play-services-ads), not served here: a failure of an ad
// call is written to the log under the call's name.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public final class AdErrorReporter {
    private static final AdErrorReporter INSTANCE = new AdErrorReporter();

    private AdErrorReporter() {
    }

    public static AdErrorReporter getInstance(Context context) {
        return INSTANCE;
    }

    public void report(Throwable error, String call) {
        Log.e("Ads", call, error);
    }
}
