// Stand-in for the ads SDK's app-open ad loader (play-services-ads), not served here: the request goes
// to the plain ad stand-in, which answers with an app-open ad or the failure.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdStandIn;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenAdLoader {
    private final Context context;
    private final String adUnitId;
    private final AdRequest request;
    private final AppOpenAd.AppOpenAdLoadCallback callback;

    public AppOpenAdLoader(Context context, String adUnitId, AdRequest request, int orientation,
                           AppOpenAd.AppOpenAdLoadCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    public void load() {
        AdStandIn.deliver(context, adUnitId, request, new AppOpenAd(adUnitId), callback);
    }
}
