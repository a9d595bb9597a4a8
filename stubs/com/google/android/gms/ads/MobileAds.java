/*
 * Starts nothing, unlike the SDK: it only posts completion with an empty status.
 */
package com.google.android.gms.ads;

/* Stand-in for the ads SDK (play-services-ads): SDK start-up; reports completion on the main thread. */

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
        initialize(context, null);
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        if (listener != null) {
            AdStandIn.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInitializationComplete(new InitializationStatus() {
                    });
                }
            });
        }
    }
}
