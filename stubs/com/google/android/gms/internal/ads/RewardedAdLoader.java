// Stand-in for the ads SDK's rewarded ad loader (play-services-ads), not served here: the request goes
// to the plain ad stand-in, which answers with a rewarded ad or the failure.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdStandIn;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedAdLoader {
    private final Context context;
    private final String adUnitId;

    public RewardedAdLoader(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void load(AdRequest request, RewardedAdLoadCallback callback) {
        AdStandIn.deliver(context, adUnitId, request, new RewardedAd(adUnitId), callback);
    }
}
