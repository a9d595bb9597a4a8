package com.google.android.gms.ads;

/* Stand-in for the ads SDK (play-services-ads): the plain local ad service behind the stand-in
   classes. A request for any ad unit id the app names is answered with a placeholder ad while the
   device is online; otherwise the load ends in the app's failure callback. */

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public final class AdStandIn {
    public static final String DOMAIN = "com.google.android.gms.ads";
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdStandIn() {
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    /** Null when the request can be served, else the error the load ends with. */
    public static LoadAdError check(Context context, String adUnitId, AdRequest request) {
        if (context == null || request == null) {
            return new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Invalid request", DOMAIN);
        }
        if (adUnitId == null || adUnitId.isEmpty()) {
            return new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Invalid ad unit ID: " + adUnitId, DOMAIN);
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return new LoadAdError(ERROR_CODE_NETWORK_ERROR, "Network error", DOMAIN);
        }
        return null;
    }

    /** Answers a load on the main thread: the ad when served, else the failure. */
    public static <AdT> void deliver(Context context, String adUnitId, AdRequest request,
                                     final AdT ad, final AdLoadCallback<AdT> callback) {
        final LoadAdError error = check(context, adUnitId, request);
        post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onAdLoaded(ad);
                } else {
                    callback.onAdFailedToLoad(error);
                }
            }
        });
    }

    /** A full-screen placeholder ad is shown once: showed, impression, then dismissed. */
    public static void show(Activity activity, final boolean alreadyShown, final FullScreenContentCallback callback) {
        if (callback == null) {
            return;
        }
        if (activity == null || alreadyShown) {
            final AdError error = new AdError(ERROR_CODE_INVALID_REQUEST,
                    activity == null ? "No activity to show the ad in" : "The ad has already been shown", DOMAIN);
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onAdFailedToShowFullScreenContent(error);
                }
            });
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
