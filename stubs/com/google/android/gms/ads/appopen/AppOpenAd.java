package com.google.android.gms.ads.appopen;

/* Stand-in for the ads SDK (play-services-ads): a full-screen app-open placeholder ad. */

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdStandIn;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenAd {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    public AppOpenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            AppOpenAdLoadCallback loadCallback) {
        new AppOpenLoadTask(context, adUnitId, adRequest, loadCallback).run();
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, int orientation,
                            AppOpenAdLoadCallback loadCallback) {
        new AppOpenOrientedLoadTask(context, adUnitId, adRequest, orientation, loadCallback).run();
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /**
     * Displays nothing, unlike the SDK: the callback just gets showed, impression and dismissed in
     * a row, with no wait for the user to close an ad.
     */
    public void show(Activity activity) {
        AdStandIn.show(activity, shown, fullScreenContentCallback);
        shown = shown || activity != null;
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
