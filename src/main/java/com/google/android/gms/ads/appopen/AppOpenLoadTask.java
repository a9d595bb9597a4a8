/*
 * Runs one app open ad load as a Runnable: run builds the request from loadCallback, then hands it
 * with the fixed orientation 3 and the extras callback to a new AppOpenAdLoader and starts the
 * load.
 */
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.AdErrorReporter;
import com.google.android.gms.internal.ads.AppOpenAdLoader;

/**
 * Task for loading an App Open Ad.
 */
public final class AppOpenLoadTask implements Runnable {
    public final Context context;
    public final String adUnitId;
    /**
     * Despite its name this holds the AdRequest whose buildRequest result goes to the loader; the
     * load callback is kept in extras.
     */
    public final AdRequest loadCallback;
    public final AppOpenAd.AppOpenAdLoadCallback extras;

    public AppOpenLoadTask(Context context, String adUnitId, AdRequest loadCallback, AppOpenAd.AppOpenAdLoadCallback extras) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.loadCallback = loadCallback;
        this.extras = extras;
    }

    @Override
    public final void run() {
        try {
            AppOpenAdLoader loader = new AppOpenAdLoader(context, adUnitId, loadCallback.buildRequest(),
                    3, // fixed orientation value
                    extras);
            loader.load();
        } catch (IllegalStateException exc) {
            AdErrorReporter.getInstance(context).report(exc, "AppOpenAd.load");
        }
    }
}
