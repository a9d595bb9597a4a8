/*
 * Runs one app open ad load with a caller-chosen orientation: run builds the request from
 * loadCallback, passes it with orientation and the extras callback to a new AppOpenAdLoader, and
 * starts the load.
 */
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.AdErrorReporter;
import com.google.android.gms.internal.ads.AppOpenAdLoader;

/**
 * Task for loading an App Open Ad with oriented option.
 */
public final class AppOpenOrientedLoadTask implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final AdRequest loadCallback;
    /**
     * Passed to the loader unchanged; no range check is done here.
     */
    public final int orientation;
    public final AppOpenAd.AppOpenAdLoadCallback extras;

    public AppOpenOrientedLoadTask(Context context, String adUnitId, AdRequest loadCallback,
                                   int orientation, AppOpenAd.AppOpenAdLoadCallback extras) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.loadCallback = loadCallback;
        this.orientation = orientation;
        this.extras = extras;
    }

    @Override
    public final void run() {
        try {
            AppOpenAdLoader wrapper = new AppOpenAdLoader(context, adUnitId, loadCallback.buildRequest(), orientation,
                    extras);
            wrapper.load();
        } catch (IllegalStateException exc) {
            AdErrorReporter.getInstance(context).report(exc, "AppOpenAd.load");
        }
    }
}
