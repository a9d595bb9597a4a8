// Stand-in for the ads SDK's interstitial ad loader (play-services-ads), not served here: the request
// goes to the plain ad stand-in, which answers with an interstitial ad or the failure.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdStandIn;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class iq {
    private final Context context;
    private final String adUnitId;

    public iq(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void OooO0o(AdRequest request, InterstitialAdLoadCallback callback) {
        AdStandIn.deliver(context, adUnitId, request, new InterstitialAd(adUnitId), callback);
    }
}
